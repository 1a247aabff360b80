/*
 * Handles the input's clear button and the toggle between English and other-language input.
 */
package unnamed;

import android.view.View;

/**
 * 0: the small clear button in the input; 1: the language switch (English / other language).
 */
public final class WordDetailsClickListener2 implements View.OnClickListener {
	public final WordDetailsView view;
	public final int kind;

	public WordDetailsClickListener2( WordDetailsView view, int kind ) {
		this.view = view;
		this.kind = kind;
	}

	@Override
	public void onClick( View v ) {
		WordDetailsView view = this.view;
		try {
			if ( kind == 0 ) {
				view.clearInput();
			} else {
				// Flips the drawer between child 0 (English) and child 1; handleKeyboardVisibility
				// is told true only when child 1 is shown.
				int child = view.slidingDrawer.getDisplayedChild() == 0 ? 1 : 0;
				LongArrayHolder.showChild( view.slidingDrawer, child );
				view.isEnglishInput = child == 0;
				view.handleKeyboardVisibility( child == 1 );
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
