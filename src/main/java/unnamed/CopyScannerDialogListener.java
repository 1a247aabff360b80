package unnamed;

import android.content.DialogInterface;

/**
 * Cancel on the overlay request (0), or OK on the message that copy-to-search needs one of the
 * icons (1): the copy-scanner switch goes back off.
 */
public final class CopyScannerDialogListener implements DialogInterface.OnClickListener {
    public final SettingsSwitchListener listener;
    public final int kind;

    public CopyScannerDialogListener(SettingsSwitchListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            this.listener.settingsPanel.copyScannerBox.setChecked(false);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
