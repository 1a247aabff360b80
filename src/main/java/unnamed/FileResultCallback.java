package unnamed;

import android.content.Intent;

/**
 * Receives the result of an activity started through DictionaryActivity.launchForResult.
 */
public interface FileResultCallback {
    void onActivityResult(Intent data, int resultCode);
}
