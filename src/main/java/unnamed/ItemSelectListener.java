package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.eltefen.hi.DictionaryActivity;

import java.util.Locale;

/**
 * Spinners of the settings panel: 0 questions per test, 1 history size, 2 words in the
 * suggestions, 3 the app font (applied at the next start, so a change restarts the app), 4 and 5
 * the English and the other text-to-speech voice (country).
 */
public final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final SettingsPanel panel;
    public final int kind;

    public ItemSelectListener(SettingsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DictionaryActivity activity = this.panel.activity;
        try {
            switch (this.kind) {
                case 0:
                    activity.prefs.edit().putInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", (position + 1) * 10).commit();
                    return;
                case 1:
                    activity.maxHistoryEntries = Integer.parseInt(SettingsPanel.HISTORY_LIMITS[position]);
                    activity.prefs.edit().putInt("KEY_MAX_NUMBER_OF_HISTORY_ENTRY", activity.maxHistoryEntries).commit();
                    return;
                case 2:
                    activity.maxSuggestionWords = (position + 1) * 5;
                    activity.prefs.edit().putInt("KEY_MAX_NUM_WORDS_IN_SUGGESTION", activity.maxSuggestionWords).commit();
                    return;
                case 3:
                    if (activity.prefs.getInt("KEY_APP_FONT", 1) != position) {
                        activity.prefs.edit().putInt("KEY_APP_FONT", position).commit();
                        AppUtils.restartApp(activity);
                    }
                    return;
                case 4: {
                    Locale locale = (Locale) activity.ttsManager.sourceLocales.get(position);
                    activity.ttsManager.sourceLocale = locale;
                    activity.prefs.edit().putString("KEY_FROM_ISO3_COUNTRY", locale.getISO3Country()).commit();
                    return;
                }
                default: {
                    Locale locale = (Locale) activity.ttsManager.targetLocales.get(position);
                    activity.ttsManager.targetLocale = locale;
                    activity.prefs.edit().putString("KEY_TO_ISO3_COUNTRY", locale.getISO3Country()).commit();
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
