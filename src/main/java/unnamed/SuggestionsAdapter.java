/*
 * Renders the display list in one-line dropdown rows. getView sets each row's typeface, and
 * getFilter leaves the list as it is, so the rows shown are exactly display's contents whatever
 * text is typed.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

/**
 * Dropdown of the suggestions read from the database. The list is already filtered, so the
 * filter keeps every row. English rows use the default typeface, other-language rows the
 * activity's typeface.
 */
public final class SuggestionsAdapter extends ArrayAdapter {
	public final DictionaryActivity activity;
	public final AppCompatAutoCompleteTextView input;
	public final ArrayList display, words;
	public final boolean english;

	public SuggestionsAdapter( DictionaryActivity activity, AppCompatAutoCompleteTextView input, ArrayList display, ArrayList words, boolean english ) {
		super( activity, android.R.layout.simple_dropdown_item_1line, display );
		this.activity = activity;
		this.input = input;
		this.display = display;
		this.words = words;
		this.english = english;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		View view = super.getView( position, convertView, parent );
		// DEFAULT is set explicitly in the other cases because a reused convertView may still
		// carry the other-language typeface. A null otherLanguageTypeface also falls back to
		// DEFAULT.
		if ( view instanceof TextView && !english && activity.otherLanguageTypeface != null ) {
			( (TextView) view ).setTypeface( activity.otherLanguageTypeface );
		} else if ( view instanceof TextView ) {
			( (TextView) view ).setTypeface( Typeface.DEFAULT );
		}
		return view;
	}

	@Override
	public Filter getFilter() {
		// ArrayAdapter's own filter would narrow the rows by the typed prefix. Here the constraint
		// is ignored and count is display.size(), for example 0 for an empty list.
		return new Filter() {
			@Override
			protected FilterResults performFiltering( CharSequence constraint ) {
				FilterResults results = new FilterResults();
				results.values = display;
				results.count = display.size();
				return results;
			}

			@Override
			protected void publishResults( CharSequence constraint, FilterResults results ) {
				// results is not applied. The adapter just redraws from display.
				notifyDataSetChanged();
			}
		};
	}
}
