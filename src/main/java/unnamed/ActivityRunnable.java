package unnamed;

import android.os.Build;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

/**
 * Deferred steps of the dictionary screen. 0: on a background thread, waits until the app is
 * ready, then opens the theme popup on the UI thread. 1: back from the overlay-permission screen;
 * a refused permission turns the "icon on other apps" setting off. 2: after the first-run settings
 * dialog, asks for the notification permission its check boxes need. 3: start-up continuation
 * (permissions, then database restore and the tabs).
 */
public final class ActivityRunnable implements Runnable {
    public final DictionaryActivity activity;
    public final int mode;

    public ActivityRunnable(DictionaryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            switch (mode) {
                case 0:
                    while (!activity.appReady && !activity.isFinishing()) {
                        Thread.sleep(500L);
                    }
                    if (activity.appReady) {
                        activity.runOnUiThread(new TaggedRunnable(8, this));
                    }
                    return;
                case 1:
                    if (AppUtils.isOverlayPermissionMissing(activity)) {
                        activity.prefs.edit().putBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", false).commit();
                    }
                    return;
                case 2:
                    if (Build.VERSION.SDK_INT >= 33 && !AppUtils.hasNotificationPermission(activity)) {
                        ArrayList permissions = activity.getPermissionsToRequest();
                        if (!permissions.isEmpty()) {
                            MeasurementBase.requestPermissions(activity,
                                    (String[]) permissions.toArray(new String[permissions.size()]), 10005);
                        }
                    }
                    return;
                default:
                    activity.checkPermissionsAndRestore();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
