package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.eltefen.hi.DictionaryActivity;

/**
 * Check boxes of the first-run settings dialog (0 notification-bar icon, 1 word of the day): both
 * need the notification permission, so without it the box is unchecked again and the "permission
 * denied" dialog is shown.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DictionaryActivity activity;
    public final CheckBox checkBox;
    public final int kind;

    public CheckChangeListener(DictionaryActivity activity, CheckBox checkBox, int kind) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        try {
            if (isChecked && !AppUtils.hasNotificationPermission(activity)) {
                checkBox.setChecked(false);
                activity.showPermissionDeniedDialog(activity.getString(StringRes.notification_permission_is_not_given));
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
