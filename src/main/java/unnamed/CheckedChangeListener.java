package unnamed;

import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * The "check all" box of a list page: 2 a StudyPlanHistoryDialog (flag at index 4 of each item),
 * 4 a ScoreListPage (flag at index 5). Every item takes the box's state.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object page;

    public CheckedChangeListener(int kind, Object page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        try {
            ArrayList items;
            BaseAdapter adapter;
            int flag;
            if (this.kind == 2) {
                StudyPlanHistoryDialog dialog = (StudyPlanHistoryDialog) this.page;
                items = dialog.items;
                adapter = dialog.adapter;
                flag = 4;
            } else {
                ScoreListPage scorePage = (ScoreListPage) this.page;
                items = scorePage.items;
                adapter = scorePage.adapter;
                flag = 5;
            }
            for (Object o : items) {
                ((String[]) o)[flag] = isChecked ? "1" : "0";
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
