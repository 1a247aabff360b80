package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltefen.hi.DictionaryActivity;

/**
 * OK of the first-run settings dialog: closes it, marks the popup as shown (id 5) and stores the
 * chosen notification and "icon on other apps" settings.
 */
public final class InfoDialogClickListener implements View.OnClickListener {
    public final DictionaryActivity activity;
    public final RadioButton yesButton;
    public final RadioButton noButton;
    public final RadioGroup radioGroup;
    public final CheckBox showIconOnNotification;
    public final CheckBox notifyWordOfTheDay;
    public final AlertDialog dialog;

    public InfoDialogClickListener(DictionaryActivity activity, RadioButton yesButton, RadioButton noButton,
                                   RadioGroup radioGroup, CheckBox showIconOnNotification,
                                   CheckBox notifyWordOfTheDay, AlertDialog dialog) {
        this.activity = activity;
        this.yesButton = yesButton;
        this.noButton = noButton;
        this.radioGroup = radioGroup;
        this.showIconOnNotification = showIconOnNotification;
        this.notifyWordOfTheDay = notifyWordOfTheDay;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
            activity.prefs.edit().putInt("KEY_LAST_SHOWN_POPUP_MESSAGE_ID", 5).commit();
            activity.saveNotificationSettings(showIconOnNotification.isChecked(), notifyWordOfTheDay.isChecked(),
                    yesButton.isChecked());
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
