/*
 * Runs as an AsyncOperation in three steps. onPreExecute shows the flipper's loading child,
 * doInBackground deletes and reads scores through the database, and onPostExecute replaces the
 * page's items and shows the list child. The rows field carries the result from the background
 * step to the post step.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Loads the saved scores into a ScoreListPage (kind 1), after deleting the scores whose serials
 * are in delete when that is set (kind 0).
 */
public final class ScoreListLoader extends AsyncOperation {
    public final ScoreListPage page;
    public final int kind;
    public ArrayList<String> delete;
    public ArrayList<String[]> rows;

    public ScoreListLoader(ScoreListPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute() {
        this.page.flipper.setDisplayedChild(0);
    }

    @Override
    public final void doInBackground() {
        try {
            DictionaryDb db = this.page.activity.getDictionaryDb();
            // Deletion needs both kind 0 and a delete list; a kind 0 loader without a list only
            // reloads.
            if (this.kind == 0 && this.delete != null) {
                db.deleteScores(this.delete);
            }
            this.rows = db.getScores();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onPostExecute() {
        try {
            this.page.items.clear();
            // If reading failed, rows stays null, so the list is shown empty instead of keeping
            // its old entries.
            if (this.rows != null) {
                this.page.items.addAll(this.rows);
            }
            this.page.adapter.notifyDataSetChanged();
            this.page.flipper.setDisplayedChild(1);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
