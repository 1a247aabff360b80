package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltefen.hi.DictionaryActivity;

/**
 * Rows of a history or study-plan list. Each item is [serial, English, other, add_time, checked
 * "0"/"1"]; a row shows a check box, the English word, the other-language word and a pronounce
 * button for the English word.
 */
public final class HistoryAdapter extends BaseAdapter {
    public final StudyPlanHistoryDialog dialog;
    public final DictionaryActivity activity;

    public HistoryAdapter(StudyPlanHistoryDialog dialog, DictionaryActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.dialog.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.dialog.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DictionaryActivity a = this.activity;
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(a);
            row.setGravity(16);
            CheckBox checkBox = new CheckBox(a);
            if (this.dialog.tintColor != -1) {
                AppUtils.setButtonTint(checkBox, this.dialog.tintColor);
            }
            row.addView(checkBox);
            LinearLayout texts = new LinearLayout(a);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(new TextView(a));
            texts.addView(new TextView(a));
            row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1f));
            View speak = new View(a);
            int size = (int) (40 * a.getResources().getDisplayMetrics().density);
            row.addView(speak, new LinearLayout.LayoutParams(size, size));
        }
        final String[] item = (String[]) this.dialog.items.get(position);
        CheckBox checkBox = (CheckBox) row.getChildAt(0);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked("1".equals(item[4]));
        checkBox.setOnCheckedChangeListener((button, checked) -> item[4] = checked ? "1" : "0");
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        TextView english = (TextView) texts.getChildAt(0);
        english.setText(item[1]);
        english.setTextColor(a.mainTextColor);
        english.setTextSize(0, a.englishFontSize);
        TextView other = (TextView) texts.getChildAt(1);
        other.setText(a.transliterate(item[2]));
        other.setTextColor(a.mainTextColor);
        other.setTypeface(this.dialog.typeface);
        other.setGravity(this.dialog.gravity);
        other.setTextSize(0, a.fontSize);
        View speak = row.getChildAt(2);
        speak.setBackground(this.dialog.homePronounceDrawable);
        speak.setOnClickListener(v -> a.ttsManager.speak(item[1], true));
        // A tap on the row looks the word up on the home tab, in the language of the list.
        row.setOnClickListener(v -> {
            a.showHomeTab();
            a.broadcastToTabs("BROADCAST_SEARCH_KEY", this.dialog.title.contains("_OTHER") ? item[2] : item[1]);
        });
        return row;
    }
}
