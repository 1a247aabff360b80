package unnamed;

import android.content.Intent;

import com.eltefen.hi.DictionaryActivity;

/**
 * Result of the "open document" picker of the drawer's restore item.
 */
public final class RestoreResultHandler implements FileResultCallback {
    public final DictionaryActivity activity;

    public RestoreResultHandler(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Intent data, int resultCode) {
        activity.onRestoreFileResult(data, resultCode);
    }
}
