package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltefen.hi.PopupActivity;

/**
 * Kind 3: the home panel's input; typing refreshes the suggestions unless auto-search is off
 * (empty text still clears the results). Text set from code with skipSuggestions set lists none.
 * Kind 0: the popup's input; the meaning follows the typed word.
 */
public final class SearchTextWatcher implements TextWatcher {
	public final int kind;
	public final Object target;

	public SearchTextWatcher( int kind, Object target ) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
	}

	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count ) {
	}

	@Override
	public void afterTextChanged( Editable s ) {
		try {
			if ( kind == 0 ) {
				// The typed word becomes the popup's word, so copy pairs it with its own meaning.
				( (PopupActivity) target ).currentWord = s.toString().trim();
				( (PopupActivity) target ).updateMeaning( s.toString().trim() );
				return;
			}
			WordDetailsView view = (WordDetailsView) target;
			if ( view.autoSearchEnabled || s.length() == 0 ) {
				view.updateSuggestions();
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
