/*
 * Runs a word lookup in three steps. onPreExecute resets the detail view's group list and link
 * handling. doInBackground queries the dictionary and turns the result row into groups, tags and
 * texts. onPostExecute pushes those into the view and records a found word in the history. The
 * view's otherWords list is shared across the steps: it is cleared first, only appended to during
 * the lookup, and then copied into view.groups for display.
 */
package unnamed;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.eltefen.hi.DictionaryActivity;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Looks up an English word (lookupWordDetails) and shows its meaning: the main translation on
 * top, the other translations as tags or text, the phonetics, and the grouped meanings (plus
 * antonyms and examples when enabled) in the list. A found word goes into the history.
 */
public final class TranslateTask extends AsyncOperation {
	public final WordDetailsView detailsView;
	public final String word;
	public final boolean showToast;
	/**
	 * Columns used: 0 goes to the history insert, 1 is the main translation, 2 the phonetics, 3
	 * the JSON groups, 4 comma-separated antonyms and 5 newline-separated examples; null means not
	 * found.
	 */
	public String[] resultRow;
	public CharSequence mainText, extraText;
	/**
	 * Distinct first entries of ordinary groups other than the main translation, in first-seen
	 * order; an empty list hides the tag area.
	 */
	public final ArrayList wordTags = new ArrayList<>();
	public String notFoundMessage;

	public TranslateTask( WordDetailsView detailsView, String word, boolean showToast ) {
		super();
		this.detailsView = detailsView;
		this.word = word;
		this.showToast = showToast;
	}

	@Override
	public void onPreExecute() {
		WordDetailsView view = detailsView;
		try {
			// Cleared here because the later steps only append, so without this the previous
			// word's groups would be shown again.
			view.otherWords.clear();
			view.topView.setMovementMethod( LinkMovementMethod.getInstance() );
			view.bottomView.setMovementMethod( LinkMovementMethod.getInstance() );
			if ( !view.activity.underlineEnabled ) {
				view.topView.setHighlightColor( Color.TRANSPARENT );
				view.bottomView.setHighlightColor( Color.TRANSPARENT );
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	@Override
	public void doInBackground() {
		WordDetailsView view = detailsView;
		DictionaryActivity activity = view.activity;
		try {
			// An empty word leaves resultRow and notFoundMessage null, so onPostExecute shows the
			// not-found state but no toast.
			if ( word == null || word.length() == 0 ) {
				return;
			}
			resultRow = activity.getDictionaryDb().lookupWordDetails( word, activity.phoneticsEnabled, activity.antonymEnabled, activity.exampleEnabled );
			if ( resultRow == null ) {
				notFoundMessage = activity.getString( StringIds.message_no_word_found );
				return;
			}
			// These saved values feed the speak and share buttons of WordDetailsClickListener.
			view.savedWord = word;
			view.savedTranslation = resultRow[1];
			mainText = activity.transliterate( resultRow[1] );
			String joined = null;
			if ( resultRow[3] != null ) {
				// Each group is [titleKey, row, row, ...], where titleKey is an int looked up in
				// sparseCache and each row is an array of strings.
				JSONArray groups = new JSONArray( resultRow[3] );
				for ( int i = 0; i < groups.length(); i++ ) {
					JSONArray group = groups.getJSONArray( i );
					WordGroup wordGroup = new WordGroup();
					wordGroup.title = (String) activity.sparseCache.get( group.getInt( 0 ) );
					wordGroup.expanded = true;
					for ( int j = 1; j < group.length(); j++ ) {
						JSONArray words = group.getJSONArray( j );
						ArrayList row = new ArrayList<>();
						for ( int k = 0; k < words.length(); k++ ) {
							String w = words.getString( k );
							// An empty cell after the first stands for the searched word. Example:
							// ["x", ""] for "run" becomes ["x", "run"].
							row.add( k > 0 && "".equals( w ) ? word : w );
						}
						// DEFINITION and EXAMPLE rows give no tags. Example: first cells "a", "b",
						// "a" with main translation "b" give tags [a] and joined "a".
						if ( row.size() > 0 && !"DEFINITION".equals( wordGroup.title ) && !"EXAMPLE".equals( wordGroup.title ) ) {
							String other = (String) row.get( 0 );
							if ( other != null && !other.equals( resultRow[1] ) && !wordTags.contains( other ) ) {
								wordTags.add( other );
								joined = joined == null ? other : joined + ", " + other;
							}
						}
						wordGroup.entries.add( row );
					}
					view.otherWords.add( wordGroup );
				}
			}
			addTextGroup( "ANTONYM", resultRow[4], "," );
			addTextGroup( "EXAMPLE", resultRow[5], "\n" );
			view.savedPhonetics = resultRow[2];
			extraText = joined;
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/** A group of one row [null, item...] made from a text column (antonyms, examples). */
	public void addTextGroup( String title, String text, String separator ) {
		if ( text == null || text.trim().length() == 0 ) {
			return;
		}
		ArrayList row = new ArrayList<>();
		// The null first cell keeps the [otherWord, English...] row shape for groups that have no
		// other-language word.
		row.add( null );
		// Items are trimmed and blank ones dropped. Example: "hot, ,cold" gives [null, "hot",
		// "cold"].
		for ( String item : text.split( separator ) ) {
			if ( item.trim().length() > 0 ) {
				row.add( item.trim() );
			}
		}
		WordGroup group = new WordGroup();
		group.title = title;
		group.entries.add( row );
		detailsView.otherWords.add( group );
	}

	@Override
	public void onPostExecute() {
		WordDetailsView view = detailsView;
		DictionaryActivity activity = view.activity;
		try {
			boolean found = resultRow != null;
			view.meaningsFlipper.setDisplayedChild( 1 );
			view.topView.setText( found ? mainText : "" );
			view.phoneticsView.setText( found && resultRow[2] != null ? resultRow[2] : "" );
			int tagsVisibility = found && wordTags.size() > 0 ? View.VISIBLE : View.GONE;
			// The compact theme shows the comma-joined tags as text; the other themes use the tag
			// widget.
			if ( view.compactTheme ) {
				view.bottomView.setText( extraText );
				view.bottomView.setVisibility( tagsVisibility );
			} else {
				view.tagsView.setTags( wordTags );
				view.tagsView.setVisibility( tagsVisibility );
			}
			// INVISIBLE rather than GONE keeps the area's space in the layout when nothing is
			// found.
			view.meaningsContainer.setVisibility( found ? View.VISIBLE : View.INVISIBLE );

			view.groups.clear();
			view.groups.addAll( view.otherWords );
			view.refreshResults();

			view.speakButton1.setVisibility( found && activity.ttsManager.targetAvailable ? View.VISIBLE : View.GONE );
			view.shareButton1.setVisibility( found ? View.VISIBLE : View.GONE );
			view.speakButton2.setVisibility( View.GONE );
			view.shareButton2.setVisibility( View.GONE );

			// A toast appears only when one was asked for and the lookup actually ran and missed.
			if ( !found ) {
				view.resetAddButton();
				if ( showToast && notFoundMessage != null ) {
					AppUtils.showCustomToast( activity, notFoundMessage, Toast.LENGTH_SHORT );
				}
				return;
			}
			boolean inPlan = activity.getDictionaryDb().isInStudyPlan( word );
			view.rootView.findViewById( ViewIds.view_add_to_studyplan ).setBackground( inPlan ? view.removeFromPlanIcon : view.addToPlanIcon );
			view.addToPlanButton.setText( inPlan ? view.removeFromPlanLabel : view.addToPlanLabel );

			// The history entry and the initialized flag are set only for a found word.
			activity.getDictionaryDb().insertHistory( resultRow[0], word, activity.maxHistoryEntries, System.currentTimeMillis() );
			activity.initialized = true;
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
