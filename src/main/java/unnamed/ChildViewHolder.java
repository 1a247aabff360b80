/*
 * Public fields with no behaviour. Whoever builds the row assigns each view, and any view left
 * unassigned stays null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zalnotor.ui.SimpleOvalTagsView;

/** Views of one result row (DictionaryExpandableAdapter). */
public final class ChildViewHolder {
	public View mainInnerView, marginView, spacingTopView;
	public TextView topView, bottomView;
	public SimpleOvalTagsView tagsView;
}
