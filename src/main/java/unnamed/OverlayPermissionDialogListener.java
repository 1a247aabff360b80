/*
 * Sends the user to the system screen that lets this package draw over other apps. It then saves
 * the copy-scanner choice it was built with, refreshes the status bar notification and shows or
 * hides the copy popup option. All four steps share one try, so if the settings screen cannot be
 * started, nothing is saved and the panel is left as it was.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * OK on the request to draw over other apps for copy-to-search: opens the overlay permission
 * screen and stores the copy-scanner switch.
 */
public final class OverlayPermissionDialogListener implements DialogInterface.OnClickListener {
    public final SettingsSwitchListener listener;
    /**
     * The value that gets stored. The popup box's visibility is instead read from copyScannerBox
     * when the click happens.
     */
    public final boolean checked;

    public OverlayPermissionDialogListener(SettingsSwitchListener listener, boolean checked) {
        this.listener = listener;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsPanel panel = this.listener.settingsPanel;
        try {
            panel.activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + panel.activity.getPackageName())));
            panel.getPreferences().edit().putBoolean("ENABLE_COPY_SCANNER", this.checked).commit();
            AppUtils.updateStatusBarNotification(panel.context, true);
            panel.copyPopupBox.setVisibility(panel.copyScannerBox.isChecked() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
