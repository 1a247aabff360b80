/*
 * Returns the main screen to its normal state after a backup attempt. Both outcomes clear the
 * progress text, switch mainViewFlipper to child 1 and show an OK dialog. They differ only in the
 * message and in logging the exception on failure.
 */
package unnamed;

import com.eltefen.hi.DictionaryActivity;

/**
 * End of a Drive backup upload (DriveBackupTask).
 */
public final class DriveCallback {
    public final DictionaryActivity activity;

    public DriveCallback(DictionaryActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        activity.progressMessageView.setText("");
        activity.mainViewFlipper.setDisplayedChild(1);
        AppUtils.showOkDialog(activity, activity.getString(StringRes.backed_up));
    }

    public void onError(Exception e) {
        AppUtils.getStackTrace(e);
        activity.progressMessageView.setText("");
        activity.mainViewFlipper.setDisplayedChild(1);
        AppUtils.showOkDialog(activity, activity.getString(StringRes.something_went_wrong));
    }
}
