package unnamed;

import android.view.View;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.PopupActivity;

/**
 * Start-up loading. Kind 0 (DictionaryActivity, when the type cache came back empty) reloads the
 * word types. Kind 1 (PopupActivity) installs and opens the database, then shows the card and
 * looks up the word the popup was started with.
 */
public final class StartupTask extends AsyncOperation {
    public final Object activity;
    public final int kind;

    public StartupTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void doInBackground() {
        try {
            if (kind == 0) {
                DictionaryActivity dictionaryActivity = (DictionaryActivity) activity;
                dictionaryActivity.getDictionaryDb().loadTypes(dictionaryActivity.sparseCache, dictionaryActivity.extras, dictionaryActivity.historyList, dictionaryActivity.favoriteList);
            } else {
                PopupActivity popupActivity = (PopupActivity) activity;
                BackupFiles.prepareDatabase(popupActivity);
                if (popupActivity.history == null) {
                    popupActivity.history = new DictionaryDb(popupActivity, 17);
                }
                // As at the main app's start: a popup opened before the app ever ran still gets
                // the history and study-plan tables.
                popupActivity.history.upgradeTables();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onPostExecute() {
        try {
            if (kind == 1) {
                PopupActivity popupActivity = (PopupActivity) activity;
                popupActivity.linearLayout.setVisibility(View.VISIBLE);
                popupActivity.handleIntent(popupActivity.getIntent(), 20);
                // As the OCR screen does: the voice-data check starts the engine for the speak buttons.
                popupActivity.textToSpeech.checkTtsData();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
