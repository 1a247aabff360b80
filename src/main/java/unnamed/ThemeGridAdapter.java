/*
 * Builds one tile per entry of ThemeUtils.colors, numbered from 1 and filled with that colour. The
 * current theme index is read once from the app's preferences when the adapter is built. Each tile
 * gets a click listener tied to its position's ThemeItem.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltefen.hi.ThemesActivity;

/**
 * The tiles of the theme grid, one per theme in its colour; the current theme is marked. A tap
 * applies the theme.
 */
public final class ThemeGridAdapter extends BaseAdapter {
    public final Context context;
    public final ThemesActivity activity;
    public final int currentIndex;

    public ThemeGridAdapter(Context context, ThemesActivity activity) {
        this.context = context;
        this.activity = activity;
        SharedPreferences prefs = context.getSharedPreferences(PrefsNames.getPrefsName(context), Context.MODE_PRIVATE);
        // Read only here, so the check mark does not move until a new adapter is created.
        this.currentIndex = ThemeUtils.getThemeIndex(context, prefs);
    }

    @Override
    public int getCount() {
        return ThemeUtils.colors.length;
    }

    @Override
    public Object getItem(int position) {
        // Each call returns a new ThemeItem, not a shared one.
        return new ThemeItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 80 dp converted to pixels and truncated; density 2.0 gives 160 px.
        tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (80 * context.getResources().getDisplayMetrics().density)));
        tile.setGravity(Gravity.CENTER);
        int color = ColorUtils.getColor(context, ThemeUtils.colors[position]);
        tile.setBackgroundColor(color);
        tile.setTextColor(AppUtils.isBrightColor(color, 60) ? Color.BLACK : Color.WHITE);
        // Labels are 1-based: if position 2 is current, its tile reads "✓ 3".
        tile.setText(position == currentIndex ? "\u2713 " + (position + 1) : String.valueOf(position + 1));
        // Replaced on every bind so a recycled tile never keeps a listener for its old position.
        tile.setOnClickListener(new ThemeItemAction(this, (ThemeItem) getItem(position)));
        return tile;
    }
}
