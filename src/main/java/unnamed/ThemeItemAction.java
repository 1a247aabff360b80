package unnamed;

import android.view.View;

/**
 * Tapping a theme tile applies that theme (ActionClickListener's default case: store it, restart).
 */
public final class ThemeItemAction implements View.OnClickListener {
    public final ThemeGridAdapter adapter;
    public final ThemeItem item;

    public ThemeItemAction(ThemeGridAdapter adapter, ThemeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        new ActionClickListener(27, this).onClick(null, item.index);
    }
}
