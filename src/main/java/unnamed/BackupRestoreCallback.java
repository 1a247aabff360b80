/*
 * Handles results of Drive backup and restore calls. Mode 1 reports a finished backup, and every
 * other mode treats the result as a Drive FileList to offer for restoring. Both the success and
 * error paths put the main flipper back on child 1 before showing a dialog. It also reacts to
 * consent updates, loading a banner ad when ads may be requested and rebuilding the options menu
 * when privacy options are required. After an activity result it posts an ActivityRunnable to the
 * root view with a 500 ms delay.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;
import java.util.List;

public final class BackupRestoreCallback implements FileResultCallback {
    public final int mode;
    public final DictionaryActivity activity;

    public BackupRestoreCallback(DictionaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        DictionaryActivity activity = this.activity;
        switch (this.mode) {
            case 1:
                activity.mainViewFlipper.setDisplayedChild(1);
                AppUtils.showOkDialog(activity, activity.getString(StringRes.backed_up));
                return;
            default:
                activity.progressMessageView.setText("");
                activity.mainViewFlipper.setDisplayedChild(1);
                // A null result also fails this check and gets the generic error message.
                if (!(result instanceof FileList)) {
                    AppUtils.showOkDialog(activity, activity.getString(StringRes.something_went_wrong));
                    return;
                }
                try {
                    // Names and ids grow in step, so dialog item i, taken from names, corresponds
                    // to entry i of the ids handed to the click listener.
                    ArrayList names = new ArrayList();
                    ArrayList ids = new ArrayList();
                    for (File file : (List<File>) ((FileList) result).getFiles()) {
                        // Only zip and gzip MIME types are kept, compared without case; a file of
                        // type application/pdf, for example, is skipped.
                        if ("application/zip".equalsIgnoreCase(file.getMimeType()) || "application/x-gzip".equalsIgnoreCase(file.getMimeType())) {
                            names.add(file.getName());
                            ids.add(file.getId());
                        }
                    }
                    String[] items = (String[]) names.toArray(new String[names.size()]);
                    // An empty list, including one where every file was filtered out, ends with a
                    // no-backup message instead of an empty picker.
                    if (items.length <= 0) {
                        AppUtils.showOkDialog(activity, activity.getString(StringRes.no_backup_file_found));
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(StringRes.choose_backup_file));
                    builder.setItems(items, new WordListClickListener(activity, ids, 1));
                    builder.setNegativeButton(activity.getString(StringRes.cancel), new DismissListener(7));
                    builder.create().show();
                    return;
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                    return;
                }
        }
    }

    public void onError(Exception e) {
        DictionaryActivity activity = this.activity;
        switch (this.mode) {
            case 1:
                AppUtils.getStackTrace(e);
                activity.mainViewFlipper.setDisplayedChild(1);
                // In mode 1 any failure is shown as an invalid file; other modes show the generic
                // error.
                AppUtils.showOkDialog(activity, activity.getString(StringRes.not_a_valid_file));
                return;
            default:
                activity.mainViewFlipper.setDisplayedChild(1);
                AppUtils.getStackTrace(e);
                AppUtils.showOkDialog(activity, activity.getString(StringRes.something_went_wrong));
                return;
        }
    }

    public void onConsentUpdated(FormError formError) {
        DictionaryActivity dictionaryActivity = this.activity;
        try {
            if (formError != null) {
                formError.getErrorCode();
                formError.getMessage();
            }
            // Error details from the form do not stop these checks; the ad and menu steps still
            // run.
            if (dictionaryActivity.consentManager.consentInformation.canRequestAds()) {
                dictionaryActivity.loadBannerAd();
            }
            if (dictionaryActivity.consentManager.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                dictionaryActivity.invalidateOptionsMenu();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public void onActivityResult(Intent intent, int requestCode) {
        try {
            DictionaryActivity dictionaryActivity = this.activity;
            String[] permissions = DictionaryActivity.notificationPermissions;
            try {
                // The intent and request code are not consulted; the runnable is posted half a
                // second later, and a failure to post is only logged.
                dictionaryActivity.rootView.postDelayed(new ActivityRunnable(dictionaryActivity, 1), 500L);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        } catch (Exception e2) {
            AppUtils.getStackTrace(e2);
        }
    }
}
