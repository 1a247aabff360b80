/*
 * Backs the score list with the page's shared items list, so ScoreListLoader's clear-and-refill
 * followed by notifyDataSetChanged is what refreshes it. Rows are built in code once and then
 * reused. Each time a row is bound, its check box writes its state back into the item's sixth
 * field, which ScoreListClickListener reads to pick scores for deletion.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltefen.hi.DictionaryActivity;

import java.util.Date;

/**
 * Rows of the score list. Each item is [serial, time, name, score, test type, checked "0"/"1"];
 * a row shows a check box, "name : score%" and the date.
 */
public final class ScoreListAdapter extends BaseAdapter {
    public final ScoreListPage page;
    public final DictionaryActivity activity;

    public ScoreListAdapter(ScoreListPage page, DictionaryActivity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.page.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.page.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they do not stay the same across reloads.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DictionaryActivity a = this.activity;
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(a);
            // 16 is Gravity.CENTER_VERTICAL.
            row.setGravity(16);
            CheckBox checkBox = new CheckBox(a);
            // With a tintColor of -1 the check box keeps its default look.
            if (this.page.tintColor != -1) {
                AppUtils.setButtonTint(checkBox, this.page.tintColor);
            }
            row.addView(checkBox);
            // A width of 0 with weight 1 lets the score text take the space between the check box
            // and the date; -2 is WRAP_CONTENT.
            row.addView(new TextView(a), new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(new TextView(a));
        }
        final String[] item = (String[]) this.page.items.get(position);
        CheckBox checkBox = (CheckBox) row.getChildAt(0);
        // The old listener is removed first, so setting the checked state on a reused row does not
        // write into the item that row last showed.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked("1".equals(item[5]));
        // Ticking the box sets item[5] to "1" and unticking sets it to "0", directly in the page's
        // list.
        checkBox.setOnCheckedChangeListener((button, checked) -> item[5] = checked ? "1" : "0");
        TextView score = (TextView) row.getChildAt(1);
        score.setText(item[2] + " : " + item[3] + "%");
        score.setTextColor(a.mainTextColor);
        TextView date = (TextView) row.getChildAt(2);
        // item[1] holds epoch milliseconds as text.
        date.setText(ScoreListPage.DATE_FORMAT.format(new Date(Long.parseLong(item[1]))));
        date.setTextColor(a.mainTextColor);
        return row;
    }
}
