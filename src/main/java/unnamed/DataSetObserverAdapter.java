/*
 * Passes data-set notifications to one of two targets chosen by kind. Kind 0 treats target as a
 * WordListAdapter: onChanged marks its data valid and calls notifyDataSetChanged, and
 * onInvalidated marks it invalid and calls notifyDataSetInvalidated. Any other kind treats target
 * as a ListPopupWindow: a change calls show again only while the popup is showing, and
 * invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ListPopupWindow;

public final class DataSetObserverAdapter extends DataSetObserver {

    public final int kind;
    public final Object target;

    public DataSetObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // If kind and the target's real type disagree, this cast throws
                    // ClassCastException.
                    WordListAdapter s = (WordListAdapter)target;
                    s.dataValid = true;
                    s.notifyDataSetChanged();
                    break;
                }
            default:
                {
                    ListPopupWindow window = (ListPopupWindow)target;
                    if (window.mPopup.isShowing()) {
                        window.show();
                    }

                    return;
                }
        }
    }

    @Override
    public final void onInvalidated() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    WordListAdapter s = (WordListAdapter)target;
                    s.dataValid = false;
                    s.notifyDataSetInvalidated();
                    break;
                }
            default:
                ((ListPopupWindow)target).dismiss();
        }
    }
}
