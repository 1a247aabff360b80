/*
 * Handles the settings panel's buttons and also receives their follow-up callbacks: the time
 * picker, the confirmation dialog and the gallery result. Each instance keeps one action code, and
 * the same code picks the branch in every callback. For example, action 5 shows a confirmation,
 * and its Yes comes back to onClick(DialogInterface) with action still 5. Notification times are
 * stored in the panel's preferences under keys built from suffix(), and a new time reschedules the
 * notifications.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.eltefen.hi.DictionaryActivity;

import java.util.Calendar;

/**
 * Buttons of the settings panel. 0-4: the time of word-of-the-day notification 1-5 (time picker);
 * 5: reset the database and 6: restore the default settings (each after a confirmation, then the
 * app restarts); 7: pick a background image from the gallery; 8: reset the keyboard choice;
 * 9: the themes screen.
 */
public final class ClickListener2 implements View.OnClickListener, TimePickerDialog.OnTimeSetListener,
        DialogInterface.OnClickListener, FileResultCallback {
    /**
     * These are the default hours, indexed by action 0 to 4, used when no time has been saved. For
     * example, notification 3 (action 2) defaults to 9:00.
     */
    public static final int[] DEFAULT_HOURS = {11, 15, 9, 21, 7};
    public final SettingsPanel panel;
    public final int action;

    public ClickListener2(SettingsPanel panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    /** The preference suffix of notification time n: "" for the first, "_2" to "_5" for the others. */
    public final String suffix() {
        // Action 0 gives "" and action 3 gives "_4", which produces keys such as
        // KEY_WORD_OF_THE_DAY_HOUR_4.
        return this.action == 0 ? "" : "_" + (this.action + 1);
    }

    @Override
    public final void onClick(View view) {
        DictionaryActivity activity = this.panel.activity;
        try {
            switch (this.action) {
                case 5:
                    // This object is the Yes listener, so the dialog callback below runs the
                    // reset.
                    AppUtils.showConfirmDialog(activity, activity.getString(StringRes.message_reset_database), activity.getString(StringRes.yes), this,
                            activity.getString(StringRes.no), new DismissListener(14));
                    return;
                case 6:
                    AppUtils.showConfirmDialog(activity, activity.getString(StringRes.message_restore_default), activity.getString(StringRes.yes), this,
                            activity.getString(StringRes.no), new DismissListener(14));
                    return;
                case 7:
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // The gallery result comes back through onActivityResult of this object.
                    activity.launchForResult(intent, this);
                    return;
                case 8:
                    activity.setKeyboardIndex(2);
                    AppUtils.showOkDialog(activity, activity.getString(StringRes.done));
                    return;
                case 9:
                    activity.openThemes(false);
                    return;
                default:
                    // Only actions 0 to 4 reach this branch. Any other code outside 5 to 9 would
                    // index DEFAULT_HOURS out of range and end in the catch. The final false asks
                    // for a 12-hour picker, and the minute defaults to 0.
                    new TimePickerDialog(activity, this, this.panel.getPrefs().getInt("KEY_WORD_OF_THE_DAY_HOUR" + suffix(), DEFAULT_HOURS[this.action]),
                            this.panel.getPrefs().getInt("KEY_WORD_OF_THE_DAY_MIN" + suffix(), 0), false).show();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        SettingsPanel p = this.panel;
        try {
            // The hour and minute are committed before the refresh is scheduled.
            p.getPrefs().edit().putInt("KEY_WORD_OF_THE_DAY_HOUR" + suffix(), hour).putInt("KEY_WORD_OF_THE_DAY_MIN" + suffix(), minute).commit();
            // The calendar keeps today's date and is used only to format the new time for the
            // button label.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            Button[] buttons = {p.notifTimeButton1, p.notifTimeButton2, p.notifTimeButton3, p.notifTimeButton4, p.notifTimeButton5};
            // The array follows the action order, so action n updates the button of notification
            // n+1.
            buttons[this.action].setText(SettingsPanel.TIME_FORMAT.format(cal.getTime()));
            AppUtils.scheduleNotificationRefresh(p.activity);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /** Yes on the confirmation of 5 (reset database) or 6 (restore defaults). */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DictionaryActivity activity = this.panel.activity;
        try {
            if (this.action == 5) {
                // The open database is closed before its file is deleted.
                activity.getDictionaryDb().close();
                SQLiteDatabase.deleteDatabase(activity.getDatabasePath("pbd401.db"));
            } else {
                // Clearing removes every preference of the app, including the notification times
                // and the copy-scanner switches.
                activity.prefs.edit().clear().commit();
            }
            // Both branches restart the app so that it reopens without the old database or
            // settings.
            AppUtils.restartApp(activity);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /** The gallery's result (7). */
    @Override
    public final void onActivityResult(Intent data, int resultCode) {
        this.panel.onGalleryResult(data, resultCode);
    }
}
