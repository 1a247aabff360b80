/*
 * One instance handles both the delete button and the yes of the confirmation dialog it opens. The
 * button click collects serials into the serials field. The later dialog click passes a copy of
 * them to a ScoreListLoader, which deletes those scores and reloads the list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

/**
 * Buttons of the score list: 0 deletes all scores, 1 the checked ones, each after a confirmation
 * (whose yes comes back to this listener).
 */
public final class ScoreListClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final ScoreListPage page;
    public final int action;
    public final ArrayList<String> serials = new ArrayList<>();

    public ScoreListClickListener(ScoreListPage page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        DictionaryActivity activity = this.page.activity;
        try {
            // Cleared on every press, so serials from an earlier, cancelled confirmation are not
            // deleted as well.
            this.serials.clear();
            for (Object o : this.page.items) {
                String[] item = (String[]) o;
                // Action 0 takes every row; any other action takes only rows whose check box wrote
                // "1" into item[5].
                if (this.action == 0 || "1".equals(item[5])) {
                    this.serials.add(item[0]);
                }
            }
            if (this.serials.isEmpty()) {
                AppUtils.showOkDialog(activity, activity.getString(StringRes.message_nothing_selected));
                return;
            }
            AppUtils.showConfirmDialog(activity, activity.getString(StringRes.message_delete_selected), activity.getString(StringRes.yes), this,
                    activity.getString(StringRes.no), new DismissListener(14));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ScoreListLoader loader = new ScoreListLoader(this.page, 0);
        // A copy is passed on, so a later button press that clears serials cannot change what this
        // loader deletes.
        loader.delete = new ArrayList<>(this.serials);
        loader.execute();
    }
}
