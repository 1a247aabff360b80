/*
 * Works in three steps, in order. onPreExecute copies the checked words out of the dialog and
 * shows flipper child 0. doInBackground may delete those words and then reads the chosen list into
 * rows. onPostExecute replaces the dialog's items with rows and shows child 1. doInBackground
 * works only on the task's own checked and rows lists, never on the dialog's items.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Fills a StudyPlanHistoryDialog: kind 0 loads its list, kind 1 first deletes the checked words.
 * The dialog's title says which list: HISTORY or STUDY_PLAN, then _OTHER for the other language's
 * list, then _ALPHABETICALLY for word order (newest first otherwise). An empty list shows a message
 * whose OK closes the panel (ActionClickListener 6 after loading, 8 after deleting).
 */
public final class StudyPlanHistoryTask extends AsyncOperation {
    public final StudyPlanHistoryDialog owner;
    public final int kind;
    /**
     * Words of the rows marked "1" in column 4, filled once in onPreExecute.
     */
    public final ArrayList<String> checked = new ArrayList<>();
    public final ArrayList rows = new ArrayList();

    public StudyPlanHistoryTask(StudyPlanHistoryDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute() {
        for (Object o : this.owner.items) {
            String[] item = (String[]) o;
            // Column 4 holds "1" for a checked row, and column 0 is the value later passed to the
            // delete calls.
            if ("1".equals(item[4])) {
                this.checked.add(item[0]);
            }
        }
        this.owner.viewFlipper.setDisplayedChild(0);
    }

    @Override
    public final void doInBackground() {
        try {
            String title = this.owner.title;
            boolean history = title.startsWith("HISTORY");
            boolean other = title.contains("_OTHER");
            // For example, the title "STUDY_PLAN_OTHER_ALPHABETICALLY" gives history false, other
            // true and sort "word", so getStudyPlanOther("word") is read.
            String sort = title.endsWith("ALPHABETICALLY") ? "word" : "add_time DESC";
            DictionaryDb db = this.owner.activity.getDictionaryDb();
            // With nothing checked, kind 1 skips deleting but still reloads. Any kind other than 1
            // never deletes.
            if (this.kind == 1 && !this.checked.isEmpty()) {
                if (history) {
                    if (other) {
                        db.deleteNewHistoryOther(this.checked);
                    } else {
                        db.deleteNewHistory(this.checked);
                    }
                } else if (other) {
                    db.deleteStudyPlanOtherList(this.checked);
                } else {
                    db.deleteStudyPlanList(this.checked);
                }
            }
            ArrayList<String[]> list = history ? (other ? db.getNewHistoryOther(sort) : db.getNewHistory(sort))
                    : (other ? db.getStudyPlanOther(sort) : db.getStudyPlan(sort));
            for (String[] row : list) {
                // Keeps the first four columns and sets column 4 to "0", so every reloaded row
                // starts unchecked.
                this.rows.add(new String[]{row[0], row[1], row[2], row[3], "0"});
            }
        } catch (Exception e) {
            // rows keeps whatever was added before the exception. If nothing was added,
            // onPostExecute shows the empty-list message.
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onPostExecute() {
        StudyPlanHistoryDialog dialog = this.owner;
        try {
            dialog.items.clear();
            dialog.items.addAll(this.rows);
            dialog.adapter.notifyDataSetChanged();
            dialog.viewFlipper.setDisplayedChild(1);
            // Checked after the new rows are shown, so the message appears over the emptied list.
            // Any kind other than 0 gets listener 8.
            if (this.rows.isEmpty()) {
                AppUtils.showDialog(dialog.activity, dialog.getString(StringRes.message_list_empty), dialog.getString(StringRes.ok),
                        new ActionClickListener(this.kind == 0 ? 6 : 8, this));
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
