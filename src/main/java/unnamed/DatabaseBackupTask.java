/*
 * Prepares the dictionary database, optionally backing it up first, and then sets up the
 * activity's main views. In doInBackground, the optional backup runs with a progress toast, then
 * the database is prepared and opened and stored in activity.backgroundTask. If that fails,
 * storage is switched off the SD card and the open is retried once. Tables are then upgraded,
 * cached data is loaded into the activity's collections, and added.txt and backup.txt are imported
 * when present. onPreExecute shows or hides the progress view, and onProgressUpdate toasts the
 * current message. onPostExecute builds the tab pages, shows dialogs, handles the launch intent
 * and marks the activity ready.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.DictionaryApp;

import java.io.File;

public final class DatabaseBackupTask extends AsyncOperation {
    public final DictionaryActivity activity;
    public final int errorCode;
    public final boolean backup;
    /**
     * Set just before each publishProgress call and read by onProgressUpdate; while it is null, no
     * toast is shown.
     */
    public String message = null;

    public DatabaseBackupTask(DictionaryActivity activity, int errorCode, boolean backup) {
        this.activity = activity;
        this.errorCode = errorCode;
        this.backup = backup;
    }

    @Override
    public final void doInBackground() {
        DictionaryDb db;
        DictionaryActivity activity = this.activity;
        try {
            if (this.backup) {
                this.message = activity.getString(StringRes.backing_up);
                publishProgress();
                BackupFiles.backupDatabase(activity, this.errorCode);
            }
            BackupFiles.prepareDatabase(activity);
            // The opened database is stored on the activity, and the loading block below reaches
            // it through activity.backgroundTask as well as through db.
            db = new DictionaryDb(activity, 17);
            activity.backgroundTask = db;
        } catch (Exception e) {
            // Retry with the database kept off the SD card
            try {
                DictionaryApp application = (DictionaryApp) activity.getApplication();
                application.loadStorageSetting();
                application.sdCardEnabled = false;
                // commit() writes synchronously, so the off-SD-card setting is stored before the
                // retry prepares the database again.
                application.prefs.edit().putBoolean("KEY_IS_ON_SDCARD", false).commit();
                BackupFiles.prepareDatabase(activity);
                DictionaryDb dictionaryDb = new DictionaryDb(activity, 17);
                activity.backgroundTask = dictionaryDb;
                db = dictionaryDb;
            } catch (Exception e2) {
                // If the retry also fails, the task returns here, so no tables are upgraded and no
                // files are imported.
                AppUtils.getStackTrace(e2);
                return;
            }
        }

        try {
            db.upgradeTables();
            // All loading and import steps share one catch, so an exception in upgradeTables or
            // loadTypes also skips both file imports.
            activity.backgroundTask.loadTypes(activity.sparseCache, activity.extras, activity.historyList, activity.favoriteList);
            // added.txt and backup.txt are looked up in the app's database directory, and each is
            // imported only if it exists, after its own progress toast.
            File databasePath = activity.getDatabasePath("added.txt");
            if (databasePath.exists()) {
                this.message = activity.getString(StringRes.backing_up);
                publishProgress();
                activity.backgroundTask.importFromFile(activity, databasePath);
            }
            File databasePath2 = activity.getDatabasePath("backup.txt");
            if (databasePath2.exists()) {
                this.message = activity.getString(StringRes.backing_up);
                publishProgress();
                activity.backgroundTask.importBackupFile(activity, databasePath2);
            }
        } catch (Exception e2) {
            AppUtils.getStackTrace(e2);
        }

    }

    @Override
    public final void onPostExecute() {
        DictionaryActivity activity = this.activity;
        try {
            activity.mainViewFlipper.setDisplayedChild(1);
            String[] permissions = DictionaryActivity.notificationPermissions;
            try {
                ViewAnimator viewAnimator;
                // Six full-size pages are created, using -1 (MATCH_PARENT) for width and height.
                // Each is added to both pendingItems and tabContent before tab 0 is shown.
                for (int i = 0; i < 6; i++) {
                    viewAnimator = new ViewAnimator(activity);
                    ViewGroup.LayoutParams layoutParams =
                            new ViewGroup.LayoutParams(-1, -1);
                    activity.pendingItems.add(viewAnimator);
                    activity.tabContent.addView(viewAnimator, layoutParams);
                }
                activity.showTab(0);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
            // A popup request made less than 1500 ms ago has its pending flag cleared; older
            // requests leave the flag as it is.
            if (System.currentTimeMillis() - activity.prefs.getLong("KEY_POPUP_ACTIVITY_REQUEST_TIME", 0) < 1500) {
                if (activity.prefs.getBoolean("KEY_IS_POPUP_ACTIVITY_PENDING", false)) {
                    activity.prefs.edit().putBoolean("KEY_IS_POPUP_ACTIVITY_PENDING", false).commit();
                }
            }
            // A stored id of exactly 5 leads to the startup dialogs; any other value, including
            // the default 0, shows the settings dialog instead.
            if (activity.prefs.getInt("KEY_LAST_SHOWN_POPUP_MESSAGE_ID", 0) == 5) {
                activity.showStartupDialogs();
            } else {
                activity.showSettingsDialog();
            }
            activity.handleIntent(activity.getIntent());
            AppUtils.updateStatusBarNotification(activity, false);
            TtsManager dictionaryManager = activity.ttsManager;
            dictionaryManager.checkTtsData();
            activity.updateOcrButton(true);
            activity.maybeShowOverlayPermission();
        } catch (Exception e) {
            // ActivityNotFoundException is dropped silently and other exceptions are logged;
            // either way, the remaining setup steps in the block are skipped.
            if (!(e instanceof ActivityNotFoundException)) {
                AppUtils.getStackTrace(e);
            }
        }
        // Set after the try block, so the activity is marked ready even when a setup step throws.
        activity.appReady = true;
        // An empty sparseCache after loading starts a StartupTask with 0.
        if (activity.sparseCache.size() == 0) {
            new StartupTask(activity, 0).execute();
        }
    }

    @Override
    public final void onPreExecute() {
        try {
            View view = this.activity.progressMessageView;
            // Error code 401 hides the progress view; every other code shows it.
            if (this.errorCode == 401) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onProgressUpdate() {
        try {
            if (this.message != null) {
                AppUtils.showCustomToast(this.activity, this.message, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
