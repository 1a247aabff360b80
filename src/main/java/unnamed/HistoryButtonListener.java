package unnamed;

import android.view.View;

import com.eltefen.hi.DictionaryActivity;

/**
 * Buttons of a history or study-plan list: 0 shares the checked words as "English : other" lines,
 * 1 asks to delete the checked words (yes goes to ActionClickListener 7).
 */
public final class HistoryButtonListener implements View.OnClickListener {
    public final StudyPlanHistoryDialog dialog;
    public final int action;

    public HistoryButtonListener(StudyPlanHistoryDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        DictionaryActivity activity = this.dialog.activity;
        try {
            StringBuilder text = new StringBuilder();
            for (Object o : this.dialog.items) {
                String[] item = (String[]) o;
                if ("1".equals(item[4])) {
                    text.append(item[1]).append(" : ").append(item[2]).append('\n');
                }
            }
            if (text.length() == 0) {
                AppUtils.showOkDialog(activity, activity.getString(StringRes.message_nothing_selected));
            } else if (this.action == 0) {
                activity.shareText(text.toString());
            } else {
                AppUtils.showConfirmDialog(activity, activity.getString(StringRes.message_delete_selected), activity.getString(StringRes.yes),
                        new ActionClickListener(7, this.dialog), activity.getString(StringRes.no), new DismissListener(14));
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
