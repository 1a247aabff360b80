/*
 * Reacts to every primary-clip change by opening a lookup screen for the copied word, unless a
 * gate stops it. Before an activity is started it records a pending popup request in the service's
 * preferences. The popup or the main screen is chosen by SHOW_MEANING_AS_POPUP_ON_COPY, and any
 * exception is passed to AppUtils.getStackTrace.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.FloatingViewAndClipboardService;
import com.eltefen.hi.PopupActivity;

/**
 * Copy to search (below Android 12): a word copied in another app is looked up, in the popup when
 * SHOW_MEANING_AS_POPUP_ON_COPY is on, otherwise in the main screen. Copies the app makes itself
 * (LAST_COPY_TIME) and copies while ENABLE_COPY_SCANNER is off are left alone.
 */
public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final FloatingViewAndClipboardService service;
    public final ClipboardManager clipboard;

    public ClipboardChangeListener(FloatingViewAndClipboardService service, ClipboardManager clipboard) {
        this.service = service;
        this.clipboard = clipboard;
    }

    @Override
    public final void onPrimaryClipChanged() {
        try {
            SharedPreferences prefs = service.prefs;
            long now = System.currentTimeMillis();
            // The gates are: the scanner is off (it defaults to on), the copy came within 1000 ms
            // of the app's own copy, or the clipboard holds no usable word. For example, a
            // ClickHandler copy at time t and a change at t+300 ms is skipped.
            if (!prefs.getBoolean("ENABLE_COPY_SCANNER", true) || now - prefs.getLong("LAST_COPY_TIME", 0) < 1000
                    || AppUtils.getCopiedWord(clipboard, service, prefs, true) == null) {
                return;
            }
            // Marks a popup request as pending, resets its alert count to 0 and stamps the request
            // time.
            prefs.edit().putBoolean("KEY_IS_POPUP_ACTIVITY_PENDING", true).putInt("KEY_POPUP_WINDOW_ALERT_COUNT", 0).putLong("KEY_POPUP_ACTIVITY_REQUEST_TIME", now).commit();
            Intent intent;
            if (prefs.getBoolean("SHOW_MEANING_AS_POPUP_ON_COPY", false)) {
                // Only the popup path writes KEY_FINISH_MAIN_APP.
                prefs.edit().putLong("KEY_FINISH_MAIN_APP", now).commit();
                intent = new Intent(service, PopupActivity.class);
                intent.putExtra("KEY_FROM_COPY_SCANNER_SERVICE", true);
                // A service starts the activity from outside any task, so NEW_TASK is needed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(service, DictionaryActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a DictionaryActivity already on top instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            // Both paths carry the same action, so either screen can tell that the lookup came
            // from a copy.
            intent.setAction("com.eltefen.hi.action.clipboard_popup");
            service.startActivity(intent);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
