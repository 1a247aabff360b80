package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.eltefen.hi.DictionaryActivity;

/**
 * Three roles for the dictionary screen: the callback of its activity launcher, which hands the
 * result to the pending FileResultCallback; the result of the "create document" picker, which
 * writes the backup; and the end of a FileTask that read a backup file, which restores it.
 */
public final class FileCallback implements ActivityResultCallback<ActivityResult>, FileResultCallback {
    public final DictionaryActivity activity;

    public FileCallback(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        FileResultCallback callback = activity.pendingResultCallback;
        if (callback != null) {
            callback.onActivityResult(result.getData(), result.getResultCode());
        }
    }

    @Override
    public void onActivityResult(Intent data, int resultCode) {
        // -1 is RESULT_OK
        if (resultCode == -1 && data != null) {
            activity.exportBackupToUri(data.getData());
        }
    }

    public void onLoaded(byte[] data) {
        try {
            activity.getDictionaryDb().importBackup(activity, data);
            activity.mainViewFlipper.setDisplayedChild(1);
            AppUtils.showOkDialog(activity, activity.getString(StringRes.done));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            activity.mainViewFlipper.setDisplayedChild(1);
            AppUtils.showOkDialog(activity, activity.getString(StringRes.not_a_valid_file));
        }
    }
}
