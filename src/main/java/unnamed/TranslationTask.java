package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltefen.hi.PopupActivity;

import java.util.Locale;

/**
 * The popup's study-plan button: adds the word to the study plan, or removes it when it is there
 * already, then switches the button's label. Kind 0: an English word; kind 1: an other-language
 * word.
 */
public final class TranslationTask extends AsyncOperation {
    public final PopupClickListener listener;
    public final String word;
    public final int kind;
    public boolean added;

    public TranslationTask(PopupClickListener listener, String word, int kind) {
        super();
        this.listener = listener;
        this.word = word;
        this.kind = kind;
    }

    @Override
    public final void doInBackground() {
        PopupActivity activity = listener.activity;
        try {
            if (activity.history == null) {
                activity.history = new DictionaryDb(activity, 17);
            }
            added = toggle(activity.history, word, kind == 0);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /** Adds the word to its study plan, or removes it; true when it is in the plan afterwards. */
    public static boolean toggle(DictionaryDb db, String word, boolean english) {
        String sql = english ? "SELECT serial FROM eng WHERE word = ?"
                : "SELECT serial FROM other WHERE word = ? ORDER BY LENGTH(ed) DESC LIMIT 1";
        Cursor cursor = ((SQLiteDatabase) db.database).rawQuery(sql,
                new String[]{english ? word.toUpperCase(Locale.ENGLISH) : word});
        String serial = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        if (serial == null) {
            return false;
        }
        if (english) {
            if (db.isInStudyPlan(word)) {
                db.deleteStudyPlan(serial);
            } else {
                db.insertStudyPlan(System.currentTimeMillis(), serial, word);
            }
            return db.isInStudyPlan(word);
        }
        if (db.isInStudyPlanOther(word)) {
            db.deleteStudyPlanOther(serial);
        } else {
            db.insertStudyPlanOther(System.currentTimeMillis(), serial, word);
        }
        return db.isInStudyPlanOther(word);
    }

    @Override
    public final void onPostExecute() {
        PopupActivity activity = listener.activity;
        activity.addToStudyPlanButton.setText(added ? activity.removeFromPlanLabel : activity.addToPlanLabel);
    }
}
