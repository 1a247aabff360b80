/*
 * On a tap, looks up the picked display text in the view's displayToWord, hides the keyboard,
 * loads the banner ad and then searches.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A suggestion was picked: the stored word behind the shown text is searched.
 */
public final class SuggestionClickListener implements AdapterView.OnItemClickListener {
	public final int kind;
	public final WordDetailsView view;

	public SuggestionClickListener( int kind, WordDetailsView view ) {
		this.kind = kind;
		this.view = view;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View item, int position, long id ) {
		try {
			String shown = (String) parent.getItemAtPosition( position );
			String word = (String) view.displayToWord.get( shown );
			AppUtils.hideKeyboard( view.activity );
			view.activity.loadBannerAd();
			// When the text has no mapping, it is searched as shown, so a missed lookup still runs
			// a search.
			view.searchText( word != null ? word : shown, true );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
