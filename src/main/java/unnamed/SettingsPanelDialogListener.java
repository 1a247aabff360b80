package unnamed;

import android.content.DialogInterface;

/**
 * Yes on the settings panel's "the font change needs a restart" question (0): the app restarts.
 */
public final class SettingsPanelDialogListener implements DialogInterface.OnClickListener {
    public final SettingsPanel panel;
    public final int kind;

    public SettingsPanelDialogListener(SettingsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.restartApp(this.panel.activity);
    }
}
