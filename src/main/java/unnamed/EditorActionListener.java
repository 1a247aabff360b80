package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key starts the search of the typed text.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
	public final int kind;
	public final WordDetailsView view;

	public EditorActionListener( int kind, WordDetailsView view ) {
		this.kind = kind;
		this.view = view;
	}

	@Override
	public boolean onEditorAction( TextView textView, int actionId, KeyEvent event ) {
		if ( event != null && event.getAction() != KeyEvent.ACTION_DOWN ) {
			return true;
		}
		view.inputText.dismissDropDown();
		view.performSearch();
		return true;
	}
}
