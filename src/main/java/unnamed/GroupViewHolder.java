package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of one result group header (DictionaryExpandableAdapter). */
public final class GroupViewHolder {
	public View mainInnerView, marginView, dividerView;
	public TextView titleView;
	public ImageView indicatorView;
}
