/*
 * When the radio group's selection becomes the yes button and the activity reports missing overlay
 * permission, opens the system screen for managing that permission for this app. The activity
 * launches it for a result, with a TaggedWrapper of tag 16 around this listener passed along.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltefen.hi.DictionaryActivity;

public final class OverlayPermissionListener implements RadioGroup.OnCheckedChangeListener {
    public final DictionaryActivity activity;
    public final RadioButton overlayRadio;

    public OverlayPermissionListener(DictionaryActivity dictionaryActivity, RadioButton radioButton) {
        this.activity = dictionaryActivity;
        this.overlayRadio = radioButton;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        DictionaryActivity activity = this.activity;
        try {
            if (i == ViewIds.rb_yes && AppUtils.isOverlayPermissionMissing(activity)) {
                // "package:" plus the package name makes the settings screen target this app.
                activity.launchForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), new TaggedWrapper(16, this));
            }
        } catch (Exception e) {
            // Any exception from the check or the launch is handed to getStackTrace and otherwise
            // ignored.
            AppUtils.getStackTrace(e);
        }
    }
}
