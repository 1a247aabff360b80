package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Buttons of AdController's rewarded-ad message: mode 0 (not now) closes the dialog, mode 1 (start
 * video) closes it and shows the rewarded ad. As TtsManager's dialog buttons: mode 0 opens the network
 * settings, mode 1 offers the voice data install.
 */
public final class DialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object owner;
    public final AlertDialog dialog;
    public final int mode;

    public DialogClickListener(AdController owner, AlertDialog dialog, int mode) {
        this.owner = owner;
        this.dialog = dialog;
        this.mode = mode;
    }

    public DialogClickListener(TtsManager owner, int mode) {
        this.owner = owner;
        this.dialog = null;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            TtsManager tts = (TtsManager) owner;
            if (mode == 0) {
                tts.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } else {
                tts.promptInstallData();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
            if (mode == 1) {
                ((AdController) owner).showRewardedAd();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
