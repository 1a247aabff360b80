/*
 * Drives one dictionary lookup panel: it takes a query that is typed, spoken, broadcast or
 * recalled from history, decides whether it is English or other-language text, and starts a
 * TranslateTask or a WordLookupTask for it. While the user types, prefix suggestions come from the
 * eng and other_words tables through a SuggestionsAdapter. The constructor runs initState before
 * initViews, because view setup reads fields that initState fills, such as wordAdapter,
 * showHomeButtons and addToPlanLabel. The direction flag isEnglishInput is shared state:
 * detectLanguage, checkLanguage and setSearchText write it, and translate, addToStudyPlan and
 * pronounce read it. The skipSuggestions and updatingText flags mark text that the code itself
 * writes into the input field. Back and forward navigation moves an index through a SearchHistory
 * stack and searches with history recording turned off.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zalnotor.custom.keyboard.LatinKeyboardView;
import com.zalnotor.ui.ScrollViewWithMaxHeight;
import com.zalnotor.ui.SimpleOvalTagsView;
import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Pattern;

/**
 * A panel that owns the input field, the result list, the language switch and the home buttons,
 * and routes their events to the methods below.
 */
public final class WordDetailsView extends BasePanel {
	/**
	 * find() is used with this pattern, so a single ASCII Latin letter anywhere in the phrase
	 * counts as English: "café" matches, and a phrase with no A–Z letters does not.
	 */
	public static final Pattern LETTER_PATTERN = Pattern.compile( "[A-Za-z]" );

	public DictionaryActivity activity;
	public int themeId;
	public int iconTint, iconTintAlt, iconTintSecondary;
	public ThemeColorSet colorTheme;
	public String languageCode, otherLangugeLocale;

	/**
	 * Result groups passed to the DictionaryExpandableAdapter in initState; clearResults empties
	 * this list and then refreshes the list view.
	 */
	public final ArrayList groups = new ArrayList<>();
	public final ArrayList otherWords = new ArrayList<>();
	/**
	 * Maps each suggestion string as shown in the dropdown to the stored other_words entry.
	 * loadOtherWordSuggestions adds to it without clearing, so entries build up until
	 * addToStudyPlan, pronounce or clearInput clears the map.
	 */
	public final HashMap displayToWord = new HashMap<>();
	/**
	 * Reused English suggestion list: updateSuggestions clears it before loadWordSuggestions
	 * appends rows, and a change to the auto-search preference empties it.
	 */
	public final ArrayList suggestions = new ArrayList<>();

	public ViewAnimator mainFlipper;
	public AppCompatAutoCompleteTextView inputText;

	public View meaningsContainer;
	public ViewFlipper meaningsFlipper;

	public ExpandableListView resultList;
	public DictionaryExpandableAdapter wordAdapter;
	public View slidingDrawerContainer;
	public ViewFlipper slidingDrawer;
	public TextView switchView1, switchView2;
	public View shareButton1, speakButton1, shareButton2, speakButton2;
	public TextView topView, bottomView;
	public SimpleOvalTagsView tagsView;
	public TextView outputView, phoneticsView;
	public Typeface typeface;
	public float secondaryFontSize, primaryFontSize;

	public View topContainer;
	
	public Button clearButton, pronounceButton, translateButton;
	public Button prevButton, nextButton;
	public Button addToPlanButton;

	public String addToPlanLabel, removeFromPlanLabel;
	public StateListDrawable addToPlanIcon, removeFromPlanIcon;
	public SearchHistory history;
	public String switchLabel1, switchLabel2, savedQuery, savedWord, savedTranslation, savedPhonetics, savedMeaning, savedTag;
	/**
	 * True means the query goes to TranslateTask, false means it goes to WordLookupTask; on the
	 * language drawer, child 0 stands for the English side.
	 */
	public boolean isEnglishInput = true;
	public KeyboardHelper keyboardHelper;
	/**
	 * updatingText is true while setSearchText or searchText writes the field; skipSuggestions
	 * makes the next updateSuggestions pass skip its database lookup; keyboardSwitched lets
	 * onPreferenceChanged ignore the one index change that onKeyboardChosen wrote itself.
	 */
	public boolean builtinKeyboardEnabled, autoSearchEnabled, builtinKeyboardActive, keyboardSwitched, updatingText, showHomeButtons, autoDetectLanguage, languageSelectorShown, skipSuggestions, compactTheme;
	public int textGravity = Gravity.START;

	/**
	 * The layout is picked from the host's useAltLayout flag before anything else runs. Any
	 * exception here is only logged, so the panel can be left partly set up if, for example, a
	 * view lookup fails.
	 */
	public WordDetailsView( HostActivity hostActivity ) {
		super( hostActivity, hostActivity.activity.useAltLayout ? LayoutIds.word_details_modern_c : LayoutIds.word_details_modern );
		try {
			activity = host;
			themeId = activity.themeId;
			iconTint = activity.buttonImageNormalColor;
			iconTintAlt = activity.buttonImagePressedColor;
			iconTintSecondary = activity.homeOtherIconColor;

			colorTheme = new ThemeColorSet( activity, themeId );

			initState();
			initViews();

			languageCode = AppUtils.toLocaleCode( activity.languageCode );
			// Device language English keeps the device locale (en_US gives "en_US"); any other
			// device language falls back to the UK locale string.
			otherLangugeLocale = ( "en".equalsIgnoreCase( Locale.getDefault().getLanguage() ) ? Locale.getDefault() : Locale.UK ).toString();
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Only an empty field is refused. A field holding only spaces still passes the check, and
	 * translate then trims it to "" and records nothing in history. A real query goes through
	 * detectLanguage and then translate with history recording on.
	 */
	public final void performSearch() {
		DictionaryActivity dictionaryActivity = activity;
		DictionaryActivity hostActivity = host;
		try {
			AppUtils.hideKeyboard( hostActivity );
			if ( keyboardHelper != null ) {
				keyboardHelper.hide();
			}

			String phrase = inputText.getText().toString();
			if ( phrase.length() > 0 ) {
				detectLanguage( phrase );
				dictionaryActivity.loadBannerAd();
				translate( phrase, true, true );
			} else {
				resetAddButton();
				AppUtils.showCustomToast( hostActivity, hostActivity.getString( StringIds.message_no_text_to_translate ), Toast.LENGTH_LONG );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( dictionaryActivity );
		}
	}

	/**
	 * bindViews has to come first because every later step uses views that it looks up. One
	 * exception stops all the steps after it, so the adapter or flipper state may then be left
	 * unset.
	 */
	public final void initViews() {
		try {
			skipSuggestions = false;
			isEnglishInput = true;

			bindViews();
			setupInputField();
			setupTextViews();
			setupButtonBackgrounds();
			setupListeners();
			applyColors();

			// Reads the selector and auto-detect preferences here, so autoDetectLanguage is set
			// before the first detectLanguage call.
			updateLanguageSelector( false );
			resultList.setGroupIndicator( null );
			resultList.setAdapter( wordAdapter );
			( (ScrollViewWithMaxHeight) rootView.findViewById( ViewIds.scroll_view ) ).setMaxHeight( activity.getResources().getDimensionPixelOffset( DimenIds.dim120sdp ) );

			String packageName = host.getPackageName();
			packageName.substring( packageName.lastIndexOf( '.' ) + 1 );
			
			// Shows the main flipper's child at index 1 once setup is done.
			mainFlipper.setDisplayedChild( 1 );

		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Builds normal/pressed state-list drawables from the host's tint colours: the home row uses
	 * iconTint and the small input-field icons use iconTintSecondary. It reads addToPlanButton and
	 * addToPlanLabel, so it depends on bindViews and initState having run.
	 */
	public final void setupButtonBackgrounds() {
		int secondaryTint = this.iconTintSecondary;
		int normalTint = this.iconTint;
		View rootView = this.rootView;
		int pressedTint = this.iconTintAlt;
		DictionaryActivity activity = this.activity;
		try {
			addToPlanButton.setText( addToPlanLabel );

			StateListDrawable prevDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.home_previous, normalTint, pressedTint );
			StateListDrawable nextDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.home_next, normalTint, pressedTint );
			StateListDrawable searchDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.home_search, normalTint, pressedTint );
			StateListDrawable pronounceDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.home_pronounce, normalTint, pressedTint );
			StateListDrawable clearDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.home_clear_text, normalTint, pressedTint );

			// The two bookmark icons are kept in fields so that resetAddButton and other code can
			// swap the study-plan button between them without building them again.
			addToPlanIcon = DrawableFactory.createStateListDrawable( activity, DrawableIds.home_bookmark_add, normalTint, pressedTint );
			removeFromPlanIcon = DrawableFactory.createStateListDrawable( activity, DrawableIds.home_bookmark_remove, normalTint, pressedTint );

			StateListDrawable clearTextDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.ic_x, secondaryTint, pressedTint );
			StateListDrawable micDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.mic, secondaryTint, pressedTint );
			StateListDrawable ocrDrawable = DrawableFactory.createStateListDrawable( activity, DrawableIds.ocr, secondaryTint, pressedTint );


			rootView.findViewById( ViewIds.view_prev ).setBackground( prevDrawable );
			rootView.findViewById( ViewIds.view_next ).setBackground( nextDrawable );
			rootView.findViewById( ViewIds.view_translate ).setBackground( searchDrawable );
			rootView.findViewById( ViewIds.view_pronunce ).setBackground( pronounceDrawable );
			rootView.findViewById( ViewIds.view_add_to_studyplan ).setBackground( addToPlanIcon );
			rootView.findViewById( ViewIds.view_clear ).setBackground( clearDrawable );

			rootView.findViewById( ViewIds.btn_clear_tv ).setBackground( clearTextDrawable );
			rootView.findViewById( ViewIds.btn_speech_to_text ).setBackground( micDrawable );
			rootView.findViewById( ViewIds.btn_ocr ).setBackground( ocrDrawable );

		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Fills non-view state from the host and from preferences. Each block has its own try, so a
	 * failed preference read leaves the defaults in place and the later steps still run.
	 */
	public final void initState() {
		Context context = this.host;
		DictionaryActivity activity = this.activity;
		try {
			DictionaryExpandableAdapter adapter = new DictionaryExpandableAdapter( activity, groups, this );
			// The same adapter instance is stored both here and in the host's listAdSlot.
			activity.listAdSlot = wordAdapter = adapter;
			history = new SearchHistory();
			typeface = activity.otherLanguageTypeface;
			textGravity = activity.gravity;
			secondaryFontSize = activity.englishFontSize;
			primaryFontSize = activity.fontSize;

			try {
				// Defaults: the built-in keyboard is off and auto search is on when the keys are
				// missing.
				builtinKeyboardEnabled = prefs().getBoolean( "KEY_ENABLE_BUILTIN_KEYBOARD", false );
				autoSearchEnabled = prefs().getBoolean( "KEY_AUTO_SEARCH_ON_OFF", true );
			} catch ( Exception e ) {
				AppUtils.getStackTrace( e );
			}

			try {
				// The helper is created only for the legacy layout with the built-in keyboard
				// enabled; otherwise it stays null until onKeyboardPrefChanged creates it.
				if ( activity.legacyLayout && builtinKeyboardEnabled ) {
					keyboardHelper = new KeyboardHelper( activity, (LatinKeyboardView) activity.findViewById( ViewIds.keyboardview ) );
				}
				builtinKeyboardActive = false;
				keyboardSwitched = false;
			} catch ( Exception e ) {
				AppUtils.getStackTrace( e );
			}

			addToPlanLabel = context.getString( StringIds.add_to_study_plan );
			removeFromPlanLabel = context.getString( StringIds.remove_from_study_plan );

			int theme = ThemeUtils.getThemeIndex( activity, prefs() );
			// compactTheme is true only for theme indices 14, 15, 16 and 17; applyColors uses it
			// to pick the compact style.
			compactTheme = theme == 14 || theme == 16 || theme == 15 || theme == 17;

			updatingText = false;
			// setupButtonsContainer reads this during bindViews, so it has to be set here, before
			// initViews runs.
			showHomeButtons = !activity.useSpecialLayout && !activity.legacyLayout;
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Configures the hint, typeface, threshold and keyboard for the autocomplete input field.
	 */
	public final void setupInputField() {
		Object[] formatArgs = new Object[1];
		DictionaryActivity activity = this.activity;
		try {
			// The hint argument is built from the upper-cased language code, so "hi" gives "
			// 'EN'/'HI'", which goes into the enter_word_here format string.
			inputText.setHint( String.format( host.getString( StringIds.enter_word_here ), formatArgs[0] = " 'EN'/'" + activity.languageCode.toUpperCase( Locale.ENGLISH ) + "'" ) );

			// A custom typeface is used only for languages listed in fontLanguages, and not when
			// the default-font option is set or the code is "bn".
			if ( Arrays.asList( SettingsKeys.fontLanguages ).contains( activity.languageCode ) ) {
				if ( activity.useDefaultFontForOtherLanguage || "bn".equals( activity.languageCode ) ) {
					inputText.setTypeface( Typeface.DEFAULT );
				} else {
					inputText.setTypeface( activity.otherLanguageTypeface );
				}
			} else {
				inputText.setTypeface( Typeface.DEFAULT );
			}
			
			TextView switchView = switchView1;
			Typeface typeface = Typeface.DEFAULT;
			switchView.setTypeface( typeface );
			switchView2.setTypeface( typeface );

			// A threshold of 1 lets the dropdown open after the first typed character.
			inputText.setThreshold( 1 );
			inputText.setMaxLines( 1 );

			// initState has just set builtinKeyboardActive to false, so during construction this
			// attach is skipped; it takes effect only if this method runs again later.
			if ( builtinKeyboardEnabled && builtinKeyboardActive && keyboardHelper != null ) {
				keyboardHelper.attach( inputText );
			}

			ThemeUtils.applyEditTextTheme( activity, inputText, themeId, false );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Applies typeface, gravity and pixel sizes to the result text views. An exception in the
	 * first block returns at once; the second block logs its exception after the try.
	 */
	public final void setupTextViews() {
		DictionaryActivity dictionaryActivity = activity;
		TextView titleView;
		boolean altLayout;
		Exception e;
		try {
			topView.setTypeface( typeface );
			topView.setGravity( textGravity );
			titleView = topView;
			altLayout = dictionaryActivity.useAltLayout;
		} catch ( Exception e2 ) {
			e = e2;
			AppUtils.getStackTrace( e );
			return;
		}
		float fontSize = primaryFontSize;
		// The main layout shrinks the headword to 90%: a 40px fontSize gives 36px, while the alt
		// layout keeps 40px.
		float size = !altLayout ? fontSize * 0.9F : fontSize;

		try {
			titleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, size );
			// Extra spacing depends on the package suffix: ".bn" adds line spacing of 40% of the
			// text size (36px adds 14.4px), and ".my" adds top and bottom padding of (int)(size ×
			// 0.48), which is 17px for 36px.
			if ( dictionaryActivity.getPackageName().endsWith( ".bn" ) ) {
				TextView view = topView;
				view.setLineSpacing( view.getPaint().getTextSize() * 0.4F, 1.0F );
			} else if ( dictionaryActivity.getPackageName().endsWith( ".my" ) ) {
				int padding = (int) ( topView.getTextSize() * 0.48F );
				topView.setPadding( 0, padding, 0, padding );
			}

			bottomView.setTextSize( TypedValue.COMPLEX_UNIT_PX, secondaryFontSize );
			// Tags use 80% and phonetics 50% of englishFontSize; the tag size is cast to int, so
			// 25px gives 20.
			tagsView.setTextSize( (int) ( dictionaryActivity.englishFontSize * 0.8F ) );

			outputView.setTypeface( typeface );
			outputView.setGravity( textGravity );
			outputView.setTextSize( TypedValue.COMPLEX_UNIT_PX, primaryFontSize * 0.9F );

			phoneticsView.setTextSize( TypedValue.COMPLEX_UNIT_PX, dictionaryActivity.englishFontSize * 0.5F );
			return;
		} catch ( Exception e2 ) {
			e = e2;
		}
		AppUtils.getStackTrace( e );
	}

	/**
	 * Appends up to maxSuggestionWords prefix matches from eng to the shared suggestions list, in
	 * alphabetical order only when showAddedWords is set. It does not clear the list;
	 * updateSuggestions does that first.
	 */
	public final void loadWordSuggestions( String term ) {
		DictionaryActivity dictionaryActivity = activity;
		DictionaryDb db = dictionaryActivity.getDictionaryDb();
		int limit = dictionaryActivity.maxSuggestionWords;
		ArrayList suggestions = this.suggestions;
		boolean sorted = dictionaryActivity.showAddedWords;
		try {
			// The term is upper-cased in the English locale and single quotes are doubled, so
			// "don't" becomes "DON''T" and the SQL literal reads like 'DON''T%'.
			term = term.toUpperCase( Locale.ENGLISH ).replace( "'", "''" );
			String query;
			if ( sorted ) {
				query = "SELECT word FROM eng WHERE word like '" + ( term + "%" ) + "' ORDER BY word ASC LIMIT " + limit + " ";
			} else {
				query = "SELECT word FROM eng WHERE word like '" + ( term + "%" ) + "' LIMIT " + limit + " ";
			}
			// Casts the raw database handle from DictionaryDb to SQLiteDatabase for the query.
			Cursor rawQuery = ( (SQLiteDatabase) db.database ).rawQuery( query, null );

			while ( rawQuery.moveToNext() ) {
				// Rows are lower-cased before display, so the dropdown shows "apple" for the row
				// APPLE.
				suggestions.add( AppUtils.lowerCaseIfNotBlank( rawQuery.getString( 0 ) ) );
			}
			rawQuery.close();
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Builds other-language suggestions, trying the typed term and also its transliterated form
	 * when the host has a scriptConverter. It installs its own adapter and resets skipSuggestions,
	 * so updateSuggestions returns right after calling it.
	 */
	public final void loadOtherWordSuggestions( String term ) {
		ArrayList arrayList;
		String actualTerm = term;
		DictionaryActivity activity = this.activity;
		Transliterator converter = activity.scriptConverter;
		// With no converter, actualTerm equals term and only the single-query branch runs.
		if ( converter != null ) {
			actualTerm = converter.transliterate( term );
		}

		String prefixSearch;
		ArrayList<String> displayList;
		// An unchanged term needs one prefix query. Otherwise the raw term is queried first and
		// its results keep priority over matches of the converted form.
		if ( term.equals( actualTerm ) ) {
			DictionaryDb db = activity.getDictionaryDb();
			int limit = activity.maxSuggestionWords;
			boolean sorted = activity.showAddedWords;
			arrayList = new ArrayList<>();

			try {
				prefixSearch = term.replace( "'", "''" );
				if ( sorted ) {
					prefixSearch = "SELECT word FROM other_words WHERE ( word like '" + ( String.format( Locale.ENGLISH, "%s", prefixSearch ) + "%" ) + "' )  ORDER BY word ASC LIMIT " + limit + " ";
				} else {
					prefixSearch = "SELECT word FROM other_words WHERE ( word like '" + ( String.format( Locale.ENGLISH, "%s", prefixSearch ) + "%" ) + "' )  LIMIT " + limit + " ";
				}
				Cursor rawQuery = ( (SQLiteDatabase) db.database ).rawQuery( prefixSearch, null );

				while ( rawQuery.moveToNext() ) {
					arrayList.add( rawQuery.getString( 0 ) );
				}
				rawQuery.close();
			} catch ( Exception e ) {
				AppUtils.getStackTrace( e );
			}
		} else {
			DictionaryDb db = activity.getDictionaryDb();
			int limit = activity.maxSuggestionWords;
			boolean sorted = activity.showAddedWords;
			arrayList = new ArrayList<>();

			try {
				String exactSearch = term.replace( "'", "''" );
				String orSearch = actualTerm.replace( "'", "''" );
				if ( sorted ) {
					prefixSearch = "SELECT word FROM other_words WHERE ( word like '" + ( String.format( Locale.ENGLISH, "%s", exactSearch ) + "%" ) + "' )  ORDER BY word ASC LIMIT " + limit + " ";
				} else {
					prefixSearch = "SELECT word FROM other_words WHERE ( word like '" + ( String.format( Locale.ENGLISH, "%s", exactSearch ) + "%" ) + "' )  LIMIT " + limit + " ";
				}
				Cursor rawQuery = ( (SQLiteDatabase) db.database ).rawQuery( prefixSearch, null );

				while ( rawQuery.moveToNext() ) {
					arrayList.add( rawQuery.getString( 0 ) );
				}
				rawQuery.close();

				// fill the remaining slots with matches of the converted term
				int remaining = limit - arrayList.size();
				// With limit 10 and 4 raw matches, the second query asks for 6 more. This query
				// sorts whether or not showAddedWords is set.
				if ( remaining > 0 ) {
					prefixSearch = "SELECT word FROM other_words WHERE ( word like '" + ( String.format( Locale.ENGLISH, "%s", orSearch ) + "%" ) + "' )  ORDER BY word ASC LIMIT " + remaining + " ";
					rawQuery = ( (SQLiteDatabase) db.database ).rawQuery( prefixSearch, null );
					while ( rawQuery.moveToNext() ) {
						arrayList.add( rawQuery.getString( 0 ) );
					}
					rawQuery.close();
				}
			} catch ( Exception e ) {
				AppUtils.getStackTrace( e );
			}
		}

		displayList = new ArrayList<>();
		ArrayList wordList = new ArrayList();

		// Each stored word goes into wordList unchanged, while the display string may be rewritten
		// below.
		for ( Object o : arrayList ) {
			String word = ( (String) o );
			wordList.add( word );
			String str = word;
			// A word found through the converted form is shown with the user's own prefix: term
			// "ab", actualTerm "xyz" and word "xyzq" give "abq", and the map then sends "abq" back
			// to "xyzq".
			if ( !word.startsWith( term ) ) {
				str = term.concat( word.substring( actualTerm.length() ) );
			}
			displayList.add( str );
			displayToWord.put( str, word );
		}

		// The display and stored-word lists keep the same order, so index i in one matches index i
		// in the other.
		SuggestionsAdapter adapter = new SuggestionsAdapter( activity, inputText, displayList, wordList, false );
		inputText.setAdapter( adapter );
		skipSuggestions = false;
	}

	/**
	 * Trims the phrase and starts the lookup task that fits the current direction. grabFocus
	 * decides only whether the trimmed phrase is pushed onto history, and empty or null text is
	 * never pushed. A null phrase passes the first block unchanged and reaches the task as null.
	 */
	public final void translate( String phrase, boolean showToast, boolean grabFocus ) {
		String finalPhrase;
		Exception e;
		try {
			boolean hasText = phrase != null && phrase.length() > 0;
			finalPhrase = hasText ? phrase.trim() : phrase;
			// searchText passes its updateHistory flag here, which keeps goBack and goForward from
			// pushing the entries they revisit.
			if ( hasText && finalPhrase.length() > 0 && grabFocus && history != null ) {
				history.add( finalPhrase );
			}
		} catch ( Exception e2 ) {
			try {
				AppUtils.getStackTrace( e2 );
				finalPhrase = phrase != null ? phrase.trim() : "";
			} catch ( Exception e4 ) {
				e = e4;
				AppUtils.getStackTrace( e );
				return;
			}
		}
		try {
			// The direction must already be set by detectLanguage, checkLanguage or setSearchText,
			// because this only reads the flag.
			if ( isEnglishInput ) {
				new TranslateTask( this, finalPhrase, showToast ).execute();
			} else {
				new WordLookupTask( this, finalPhrase, showToast ).execute();
			}
			return;
		} catch ( Exception e2 ) {
			e = e2;
		}
		AppUtils.getStackTrace( e );
	}

	/**
	 * Reads the speech recognizer's result list from the intent; a missing or empty list ends with
	 * an OK dialog and no search.
	 */
	public final void onVoiceResult( Intent intent ) {
		ArrayList<String> matches = intent.getStringArrayListExtra( "android.speech.extra.RESULTS" );

		if ( matches == null || matches.isEmpty() ) {
			AppUtils.showOkDialog( host, "No result match" );
			return;
		}

		// The recognized text is lower-cased when not blank, so the direction check below sees the
		// same text that is shown in the field.
		String query = AppUtils.lowerCaseIfNotBlank( matches.get( 0 ) );
		// Set before setText so the text change does not start a suggestion lookup. Only the first
		// (best) recognizer match is used.
		skipSuggestions = true;
		inputText.setText( query );
		inputText.setSelection( inputText.length() );
		detectLanguage( query );
		// Voice queries are recorded in history (grabFocus true) but show no toast.
		translate( inputText.getText().toString(), false, true );
	}

	/**
	 * Posts a ResultsPoster to the list only when the adapter holds groups. View.post runs it on
	 * the UI thread after the current pass, once the list has taken the new data.
	 */
	public final void refreshResults() {
		try {
			wordAdapter.notifyDataSetChanged();
			if ( wordAdapter.groups.size() > 0 ) {
				// The ResultsPoster receives this panel, so it can reach the list and the adapter
				// when it runs.
				resultList.post( new ResultsPoster( 26, this ) );
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Wires the input field's text, item-click and editor-action events, and gives each speak or
	 * share button a WordDetailsClickListener with its own action code. Then it sets up the
	 * speech, OCR and home buttons, each of which may hide its button.
	 */
	public final void setupListeners() {
		try {
			// Typing reaches updateSuggestions through this watcher, which is why the code that
			// writes the field itself sets skipSuggestions first.
			inputText.addTextChangedListener( new SearchTextWatcher( 3, this ) );
			inputText.setOnItemClickListener( new SuggestionClickListener( 3, this ) );
			inputText.setOnEditorActionListener( new EditorActionListener( 1, this ) );

			speakButton1.setOnClickListener( new WordDetailsClickListener( this, 0 ) );
			speakButton2.setOnClickListener( new WordDetailsClickListener( this, 8 ) );
			shareButton1.setOnClickListener( new WordDetailsClickListener( this, 10 ) );
			shareButton2.setOnClickListener( new WordDetailsClickListener( this, 11 ) );
			rootView.findViewById( ViewIds.button_clear_tv ).setOnClickListener( new WordDetailsClickListener2( this, 0 ) );

			setupSpeechButton();
			setupOcrButton();
			setupHomeButtons();
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Colours both radio buttons and pre-checks one from the saved keyboard index: 0 checks the
	 * phone keyboard, 1 checks the built-in one, and any other value leaves both unchecked.
	 */
	public final void setupKeyboardRadio( RadioGroup group, int textColor, int tintColor ) {
		RadioButton builtinButton = group.findViewById( ViewIds.rb_bulitin_kb );
		RadioButton phoneButton = group.findViewById( ViewIds.rb_phone_kb );

		builtinButton.setTextColor( textColor );
		phoneButton.setTextColor( textColor );

		AppUtils.setButtonTint( builtinButton, tintColor );
		AppUtils.setButtonTint( phoneButton, tintColor );

		// onKeyboardChosen writes this same index back after a choice, so the dialog opens on the
		// last choice.
		int keyboardIndex = activity.selectedKeyboardIndex;
		if ( keyboardIndex == 0 ) {
			group.check( ViewIds.rb_phone_kb );
		} else if ( keyboardIndex == 1 ) {
			group.check( ViewIds.rb_bulitin_kb );
		}
	}

	/**
	 * Builds the two labels of the direction switch from a one-letter code for the current
	 * language.
	 */
	public final void updateLanguageSwitch() {
		String displayLanguage;
		char category;

		// Several codes share a letter: "de", "el" and "ka" all give "G", and "hy" and "sq" give
		// "A".
		switch ( ( displayLanguage = activity.languageCode ) ) {
		case "de":
		case "el":
		case "ka":
			category = 'G';

			displayLanguage = "G";
			break;
		case "es":
			category = 'S';

			displayLanguage = category + "";
			break;
		case "fa":
			category = 'P';

			displayLanguage = category + "";
			break;
		case "hy":
		case "sq":
			category = 'A';

			displayLanguage = category + "";
			break;
		case "nl":
			category = 'D';

			displayLanguage = category + "";
			break;
		case "tl":
			category = 'F';

			displayLanguage = category + "";
			break;
		case "zh":
			category = 'C';

			displayLanguage = category + "";
			break;
		// Other codes use the upper-cased first letter of the last package-name segment, so a
		// package ending in ".hi" gives "H".
		default:
			String packageName = host.getPackageName();
			displayLanguage = packageName.substring( packageName.lastIndexOf( '.' ) + 1 ).substring( 0, 1 ).toUpperCase( Locale.ENGLISH );
			break;
		}
		// The first label reads English to the target, for example "E➔P" for "fa".
		switchLabel1 = displayLanguage = "E\u2794" + displayLanguage;
		// Reverses the first label by taking its characters at index 2 and 0, which works because
		// that label is always "E", the arrow, and one letter: "E➔P" gives "P➔E".
		switchLabel2 = "" + displayLanguage.charAt( 2 ) + '\u2794' + displayLanguage.charAt( 0 );
		switchView1.setText( switchLabel1 );
		switchView2.setText( switchLabel2 );
	}

	/**
	 * The activity gets the button in every case; it is shown with a click listener only when OCR
	 * is enabled and available.
	 */
	public final void setupOcrButton() {
		final View button = rootView.findViewById( ViewIds.button_ocr );
		final DictionaryActivity dictionaryActivity = activity;
		dictionaryActivity.setOcrButton( button );
		if ( dictionaryActivity.ocrEnabled ) {
			if ( AppUtils.isOcrAvailable( dictionaryActivity ) ) {
				button.setVisibility( View.VISIBLE );
				button.setOnClickListener( new WordDetailsClickListener( this, 9 ) );
			} else {
				button.setVisibility( View.GONE );
				// With a null receiver, registerReceiver returns the current sticky low-storage
				// broadcast without registering. A non-null result means storage is low, which is
				// reported by toast and log.
				Intent stickyIntent = dictionaryActivity.registerReceiver( null, new IntentFilter( Intent.ACTION_DEVICE_STORAGE_LOW ) );
				if ( stickyIntent != null ) {
					final int errorMsg = StringIds.low_storage_error;
					Toast.makeText( dictionaryActivity, errorMsg, Toast.LENGTH_LONG ).show();
					reportMessage( errorMsg );
				}
			}
		} else {
			button.setVisibility( View.GONE );
		}
	}

	/**
	 * Wires both button rows, the icon containers and the text buttons, each with its own action
	 * code. Which row the user sees depends on showHomeButtons through setupButtonsContainer.
	 */
	public final void setupHomeButtons() {
		View rootView = this.rootView;
		rootView.findViewById( ViewIds.rl_add_to_studyplan ).setOnClickListener( new WordDetailsClickListener( this, 2 ) );
		rootView.findViewById( ViewIds.rl_pronunce ).setOnClickListener( new WordDetailsClickListener( this, 3 ) );
		rootView.findViewById( ViewIds.rl_clear ).setOnClickListener( new WordDetailsClickListener( this, 4 ) );
		rootView.findViewById( ViewIds.rl_prev ).setOnClickListener( new WordDetailsClickListener( this, 5 ) );
		rootView.findViewById( ViewIds.rl_next ).setOnClickListener( new WordDetailsClickListener( this, 6 ) );
		rootView.findViewById( ViewIds.rl_translate ).setOnClickListener( new WordDetailsClickListener( this, 7 ) );

		// The text-button row uses codes 12 to 17, kept apart from the icon row's 2 to 7.
		addToPlanButton.setOnClickListener( new WordDetailsClickListener( this, 12 ) );
		pronounceButton.setOnClickListener( new WordDetailsClickListener( this, 13 ) );
		clearButton.setOnClickListener( new WordDetailsClickListener( this, 14 ) );
		prevButton.setOnClickListener( new WordDetailsClickListener( this, 15 ) );
		nextButton.setOnClickListener( new WordDetailsClickListener( this, 16 ) );
		translateButton.setOnClickListener( new WordDetailsClickListener( this, 17 ) );
	}

	/**
	 * Shows the microphone button only when at least one installed activity answers a free-form
	 * speech recognition intent.
	 */
	public final void setupSpeechButton() {
		PackageManager pm = host.getPackageManager();
		Intent intent = new Intent( "android.speech.action.RECOGNIZE_SPEECH" );
		intent.putExtra( "android.speech.extra.LANGUAGE_MODEL", "free_form" );

		// Flags 0 means no extra filtering of the matching activities.
		List<ResolveInfo> activities = pm.queryIntentActivities( intent, 0 );
		View speechBtn = rootView.findViewById( ViewIds.button_speech_to_text );

		if ( activities.isEmpty() ) {
			speechBtn.setVisibility( View.GONE );
		} else {
			speechBtn.setVisibility( View.VISIBLE );
			speechBtn.setOnClickListener( new WordDetailsClickListener( this, 1 ) );
		}
	}

	/**
	 * Shows a dialog list of dictionaries for the given text and file path; the adapter and the
	 * click listener both get the same text and path.
	 */
	public final void showDictionaryList( String text, String filePath ) {
		DictionaryActivity dictionaryActivity = activity;
		DictionaryListAdapter arrayAdapter = new DictionaryListAdapter( dictionaryActivity, text, filePath );
		DialogInterface.OnClickListener listener = new DictionaryItemClickListener( dictionaryActivity, text, filePath );

		AlertDialog dialog = new AlertDialog.Builder( dictionaryActivity )
				.setAdapter( arrayAdapter, listener )
				.create();
		// getListView is available here because create() has already built the dialog.
		// CHOICE_MODE_NONE stops a tapped row from staying checked.
		dialog.getListView().setChoiceMode( ListView.CHOICE_MODE_NONE );
		dialog.show();
	}

	/**
	 * Requests focus and then picks one of three paths by state: with text in the field, both
	 * keyboards are hidden; with an empty field and the built-in keyboard active, the built-in one
	 * is shown; otherwise the system keyboard is toggled and the built-in one is hidden. A failed
	 * focus request or text read returns before any keyboard call.
	 */
	public final void toggleKeyboard() {
		DictionaryActivity dictionaryActivity = activity;
		int length;
		Throwable e;
		try {
			inputText.requestFocus();
			length = inputText.getText().length();
		} catch ( Exception e2 ) {
			e = e2;
			e.printStackTrace();
			AppUtils.isNetworkAvailable( dictionaryActivity );
			return;
		}
		Activity hostActivity = host;
		try {
			// updateOcrButton gets true whenever the built-in keyboard is hidden here and false
			// when it is shown.
			if ( length > 0 ) {
				AppUtils.hideKeyboard( hostActivity );
				if ( keyboardHelper != null ) {
					keyboardHelper.hide();
					dictionaryActivity.updateOcrButton( true );
				}
			} else if ( builtinKeyboardActive ) {
				AppUtils.hideKeyboard( hostActivity );
				if ( keyboardHelper != null ) {
					keyboardHelper.show( inputText );
					dictionaryActivity.updateOcrButton( false );
				}
			} else {
				// HIDE_IMPLICIT_ONLY toggles the soft keyboard but hides it only if it was shown
				// implicitly; a missing input service is skipped.
				try {
					final InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService( Context.INPUT_METHOD_SERVICE );
					if ( imm != null )
						imm.toggleSoftInput( 0, InputMethodManager.HIDE_IMPLICIT_ONLY );
				} catch ( Exception e2 ) {
					AppUtils.getStackTrace( e2 );
				}

				if ( keyboardHelper != null ) {
					keyboardHelper.hide();
					dictionaryActivity.updateOcrButton( true );
				}
			}
			return;
		} catch ( Exception e2 ) {
			e = e2;
		}
		e.printStackTrace();
		AppUtils.isNetworkAvailable( dictionaryActivity );
	}

	/**
	 * Writes a query chosen by the caller and searches it at once. grabFocus here sets the
	 * direction (true means English) and also records the query in history through translate.
	 */
	public final void setSearchText( String query, boolean grabFocus ) {
		try {
			updatingText = true;
			skipSuggestions = true;
			// The drawer is switched to match before setText, so the visible switch agrees with
			// the direction that translate will use.
			isEnglishInput = grabFocus;
			LongArrayHolder.showChild( slidingDrawer, isEnglishInput ? 0 : 1 );
			// Only English text is lower-cased; other-language text is kept as given.
			inputText.setText( isEnglishInput ? AppUtils.lowerCaseIfNotBlank( query ) : query );
			inputText.setSelection( inputText.length() );
			activity.loadBannerAd();
			translate( query, false, true );
			updatingText = false;
		} catch ( Exception e ) {
			updatingText = false;
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Searches a query coming from a broadcast or from history navigation. Null becomes "" and the
	 * query is trimmed. Nothing is shown or searched when inputText is null, though updatingText
	 * is still reset.
	 */
	public final void searchText( String newQuery, boolean updateHistory ) {
		String translatedQuery = newQuery;
		try {
			updatingText = true;
			translatedQuery = translatedQuery == null ? "" : translatedQuery.trim();

			if ( inputText != null ) {
				skipSuggestions = true;
				if ( translatedQuery.length() > 0 ) {
					// Unlike detectLanguage, this asks the database for an exact entry first; an
					// empty query is simply treated as English.
					checkLanguage( translatedQuery );
				} else {
					isEnglishInput = true;
				}

				LongArrayHolder.showChild( slidingDrawer, !isEnglishInput ? 1 : 0 );
				inputText.setText( isEnglishInput ? AppUtils.lowerCaseIfNotBlank( translatedQuery ) : translatedQuery );
				inputText.setSelection( inputText.length() );
				// Passing updateHistory as grabFocus means only broadcasts (true) push onto
				// history.
				translate( translatedQuery, false, updateHistory );
			}
			updatingText = false;
		} catch ( Exception e ) {
			updatingText = false;
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Restores the add-to-plan icon and label, used when there is nothing to add or search and
	 * after results are cleared.
	 */
	public final void resetAddButton() {
		try {
			rootView.findViewById( ViewIds.view_add_to_studyplan ).setBackground( addToPlanIcon );
			addToPlanButton.setText( addToPlanLabel );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/** The text-button row is shown only when showHomeButtons is set (see initState). */
	public final void setupButtonsContainer( int viewId ) {
		// bindViews calls this with home_buttons_container.
		rootView.findViewById( viewId ).setVisibility( showHomeButtons ? View.VISIBLE : View.GONE );
	}

	/** Logs a message that was also shown as a toast. */
	public final void reportMessage( int resId ) {
		android.util.Log.w( "WordDetailsView", host.getString( resId ) );
	}

	/**
	 * Handles the two actions this panel knows, search and keyboard sync; any other action is
	 * ignored. A broadcast search is recorded in history.
	 */
	@Override
	public final void onBroadcast( String action, String query ) {
		try {
			if ( "BROADCAST_SEARCH_KEY".equals( action ) ) {
				searchText( query, true );
			} else if ( "SYNC_KEYBOARD".equals( action ) ) {
				toggleKeyboard();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( activity );
		}
	}

	/**
	 * Returns true only when the built-in keyboard view was visible and has just been hidden, so
	 * the caller knows whether something was dismissed.
	 */
	@Override
	public final boolean hideKeyboardIfShown() {
		if ( keyboardHelper != null && ( (LatinKeyboardView) keyboardHelper.keyboardView ).getVisibility() == View.VISIBLE ) {
			keyboardHelper.hide();
			return true;
		}
		return false;
	}

	/**
	 * navigatedHome skips one keyboard toggle and is cleared, so the next resume toggles as usual.
	 */
	@Override
	public final void onResumeAction() {
		DictionaryActivity activity = this.activity;
		try {
			if ( activity.navigatedHome ) {
				activity.navigatedHome = false;
			} else {
				toggleKeyboard();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( activity );
		}
	}

	/**
	 * Dispatches on the changed preference key. Each handled key returns early, and the TTS, ads
	 * and keyboard-index keys are handled in a second try block after the first one.
	 */
	@Override
	public final void onPreferenceChanged( String key ) {
		boolean visible = false;
		boolean equals;
		Exception e;
		try {
			if ( "KEY_AUTO_SEARCH_ON_OFF".equals( key ) ) {
				autoSearchEnabled = prefs().getBoolean( "KEY_AUTO_SEARCH_ON_OFF", true );
				ArrayList suggestions = this.suggestions;
				suggestions.clear();
				// The same emptied list is passed as both the display and the word list, so the
				// dropdown drops any old entries.
				SuggestionsAdapter adapter = new SuggestionsAdapter( activity, inputText, suggestions, suggestions, false );
				inputText.setAdapter( adapter );
				return;
			} else if ( "KEY_SHOW_LANGUAGE_SELECTOR".equals( key ) ) {
				updateLanguageSelector( false );
				return;
			} else if ( "KEY_ENABLE_BUILTIN_KEYBOARD".equals( key ) ) {
				onKeyboardPrefChanged();
				return;
			} else if ( "KEY_AUTO_DETECT_LANGUAGE_ON_OFF".equals( key ) ) {
				updateLanguageSelector( false );
				toggleKeyboard();
				return;
			} else if ( "KEY_FONT_FACTOR_ENGLISH".equals( key ) || "KEY_FONT_FACTOR_BENGALI".equals( key ) ) {
				updateFontSize();
				return;
			}

			equals = "KEY_TTS_INIT_TIME".equals( key );
		} catch ( Exception e2 ) {
			e = e2;
			AppUtils.getStackTrace( e );
			return;
		}
		DictionaryActivity dictionaryActivity = activity;
		try {
			// Each speak button tracks its own availability flag: button 1 follows targetAvailable
			// and button 2 follows sourceAvailable.
			if ( equals ) {
				View view = speakButton1;
				if ( dictionaryActivity.ttsManager.targetAvailable ) {
					visible = true;
				}
				view.setVisibility( visible ? View.VISIBLE : View.GONE );
				speakButton2.setVisibility( dictionaryActivity.ttsManager.sourceAvailable ? View.VISIBLE : View.GONE );
				return;
			}

			// When ads are no longer allowed, the adapter is told to redraw its rows.
			if ( SettingsKeys.REMOVE_ADS_KEY.equals( key ) ) {
				if ( !dictionaryActivity.adsAllowed ) {
					DictionaryExpandableAdapter adapter = wordAdapter;
					adapter.notifyDataSetChanged();
				}
			} else if ( "KEY_SELECTED_KEYBOARD_INDEX".equals( key ) ) {
				// The flag is consumed once: a change that onKeyboardChosen caused itself skips
				// the selector reset, and any other change resets the drawer to English.
				if ( keyboardSwitched ) {
					keyboardSwitched = false;
				} else {
					updateLanguageSelector( true );
				}
			}
			return;
		} catch ( Exception e2 ) {
			e = e2;
		}
		AppUtils.getStackTrace( e );
	}

	/**
	 * Hides the meanings area, blanks every result field and clears the tag view's tags and tag
	 * rectangles before redrawing it. It then empties groups and refreshes the list, and restores
	 * the add button.
	 */
	public final void clearResults() {
		meaningsContainer.setVisibility( View.INVISIBLE );
		this.outputView.setText( "" );
		this.phoneticsView.setText( "" );
		this.topView.setText( "" );
		this.bottomView.setText( "" );

		SimpleOvalTagsView tags = this.tagsView;
		// Both tag lists are cleared before refresh, so no rectangle is left behind for a tag that
		// is gone.
		tags.tags.clear();
		tags.tagRects.clear();
		tags.refresh();

		this.groups.clear();
		refreshResults();
		resetAddButton();
	}

	/**
	 * Paints panel backgrounds and text colours from the ThemeColorSet. An exception is logged
	 * after the try, so the colours applied before it stay in place.
	 */
	public final void applyColors() {
		boolean compact = compactTheme;
		ThemeColorSet colorTheme = this.colorTheme;

		DictionaryActivity themeActivity = colorTheme.activity;
		View drawerContainer;
		int cornerDrawable;
		boolean isBright;
		Exception e;

		try {
			View rootView = this.rootView;
			rootView.findViewById( ViewIds.home_views_container ).setBackgroundColor( ColorUtils.getColor( themeActivity, colorTheme.buttonPanelBg ) );
			rootView.findViewById( ViewIds.home_bnts_container ).setBackgroundColor( ColorUtils.getColor( themeActivity, colorTheme.buttonPanelBg ) );

			meaningsFlipper.setBackground( DrawableFactory.getTintedDrawable( themeActivity, themeActivity.useAltLayout ? DrawableIds.bg_rounded_corners_home_c : DrawableIds.bg_rounded_corners_home, colorTheme.meaningBgColor ) );

			topContainer.setBackgroundColor( ColorUtils.getColor( themeActivity, colorTheme.etPanelBg ) );
			outputView.setTextColor( colorTheme.meaningTextColor );
			phoneticsView.setTextColor( colorTheme.meaningTextColor );
			topView.setTextColor( colorTheme.meaningTextColor );
			topView.setLinkTextColor( colorTheme.meaningTextColor );
			switchView1.setTextColor( colorTheme.toggleTextColor );
			switchView2.setTextColor( colorTheme.toggleTextColor );
			// Compact themes (indices 14–17, see initState) get the compact style; the rest get
			// the tag style.
			if ( compact ) {
				colorTheme.applyCompactStyle( this );
			} else {
				colorTheme.bindTagStyle( this );
			}
			// The field itself is made transparent with no padding because its container
			// input_and_mode gets the rounded tinted background just below.
			inputText.setBackgroundColor( 0 );
			inputText.setPadding( 0, 0, 0, 0 );

			View view = rootView.findViewById( ViewIds.input_and_mode );
			int buttonColor = colorTheme.toggleButtonColor;
			view.setBackground( DrawableFactory.getTintedDrawableAlt( themeActivity, DrawableIds.rounded_corner, buttonColor ) );

			drawerContainer = slidingDrawerContainer;

			try {
				// Right-to-left layouts use the right-rounded corner so the drawer's rounded edge
				// follows the mirrored layout; any error falls back to the left-rounded one.
				cornerDrawable = this.activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? DrawableIds.rounded_corner_right : DrawableIds.rounded_corner_left;
			} catch ( Exception e2 ) {
				AppUtils.getStackTrace( e2 );
				cornerDrawable = DrawableIds.rounded_corner_left;
			}

			isBright = AppUtils.isBrightColor( colorTheme.toggleButtonColor, 95 );

			buttonColor = colorTheme.toggleButtonColor;
			// darken bright colors slightly, brighten dark ones
			int drawerColor;
			// A bright colour with value 1.0 becomes 0.95; a dark one with value 0.5 becomes 0.6.
			// Color.HSVToColor pins values that go past 1.
			if ( isBright ) {
				float[] hsv = new float[3];
				Color.colorToHSV( buttonColor, hsv );
				hsv[2] = 0.95F * hsv[2];
				drawerColor = Color.HSVToColor( hsv );
			} else {
				float[] hsv = new float[3];
				Color.colorToHSV( buttonColor, hsv );
				hsv[2] = 1.2F * hsv[2];
				drawerColor = Color.HSVToColor( hsv );
			}
			drawerContainer.setBackground( DrawableFactory.getTintedDrawableAlt( themeActivity, cornerDrawable, drawerColor ) );
			return;
		} catch ( Exception e2 ) {
			e = e2;
		}
		AppUtils.getStackTrace( e );
	}

	/**
	 * Decides the direction from dictionary entries: an exact match in eng means English,
	 * otherwise an exact match in other_words means other-language, otherwise the Latin-letter
	 * test decides. A failed query counts as no match.
	 */
	public final void checkLanguage( String phrase ) {
		DictionaryActivity dictionaryActivity = activity;
		DictionaryDb db = dictionaryActivity.getDictionaryDb();

		boolean exists = false;
		try {
			// Quotes are doubled and the phrase upper-cased, so "o'clock" is looked up as
			// 'O''CLOCK'.
			String sql = "SELECT word FROM eng WHERE  word = '" + phrase.replace( "'", "''" ).toUpperCase( Locale.ENGLISH ) + "'";
			Cursor cursor = ( (SQLiteDatabase) db.database ).rawQuery( sql, null );
			exists = cursor.moveToNext();
			cursor.close();
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}

		if ( exists ) {
			isEnglishInput = true;
		} else {
			DictionaryDb otherDb = dictionaryActivity.getDictionaryDb();

			boolean existsInOther = false;
			try {
				String sql2 = "SELECT word FROM other_words WHERE word = '" + phrase.replace( "'", "''" ).toUpperCase( Locale.ENGLISH ) + "'";
				Cursor cursor2 = ( (SQLiteDatabase) otherDb.database ).rawQuery( sql2, null );
				existsInOther = cursor2.moveToNext();
				cursor2.close();
			} catch ( Exception e2 ) {
				AppUtils.getStackTrace( e2 );
			}
			// The other_words check uses the same upper-cased form.
			if ( existsInOther ) {
				isEnglishInput = false;
			} else {
				isEnglishInput = LETTER_PATTERN.matcher( phrase ).find();
			}
		}
	}

	/**
	 * With auto-detect on, any Latin letter means English. With it off, the user's drawer choice
	 * decides: child 0 means English.
	 */
	public final void detectLanguage( String phrase ) {
		if ( autoDetectLanguage ) {
			isEnglishInput = LETTER_PATTERN.matcher( phrase ).find();
		} else {
			isEnglishInput = slidingDrawer.getDisplayedChild() == 0;
		}
	}

	/**
	 * Looks up every view this panel keeps. An exception stops the later lookups and leaves those
	 * fields null.
	 */
	public final void bindViews() {
		View rootView = this.rootView;

		try {
			mainFlipper = rootView.findViewById( ViewIds.main_view_flipper );

			topContainer = rootView.findViewById( ViewIds.ll_top );
			this.resultList = rootView.findViewById( ViewIds.expandable_list_view );
			slidingDrawerContainer = rootView.findViewById( ViewIds.sliding_drawer_container );
			slidingDrawer = rootView.findViewById( ViewIds.sliding_drawer );

			switchView1 = rootView.findViewById( ViewIds.tv_switch_1 );
			switchView2 = rootView.findViewById( ViewIds.tv_switch_2 );

			shareButton1 = rootView.findViewById( ViewIds.button_share_1 );

			speakButton1 = rootView.findViewById( ViewIds.button_speak_other_1 );
			shareButton2 = rootView.findViewById( ViewIds.button_share_2 );
			speakButton2 = rootView.findViewById( ViewIds.button_speak_other_2 );

			topView = rootView.findViewById( ViewIds.top_view );
			bottomView = rootView.findViewById( ViewIds.bottom_view );
			tagsView = rootView.findViewById( ViewIds.bottom_view_2 );

			inputText = rootView.findViewById( ViewIds.input_text_view );
			outputView = rootView.findViewById( ViewIds.output_view );
			phoneticsView = rootView.findViewById( ViewIds.phonetics_view );
			meaningsContainer = rootView.findViewById( ViewIds.meanings_container );
			meaningsFlipper = rootView.findViewById( ViewIds.meanings_inner_container );

			// Runs in the middle of the lookups; it reads showHomeButtons, which initState has
			// already set.
			setupButtonsContainer( ViewIds.home_buttons_container );

			prevButton = rootView.findViewById( ViewIds.button_prev );
			nextButton = rootView.findViewById( ViewIds.button_next );
			addToPlanButton = rootView.findViewById( ViewIds.button_add_to_studyplan );
			pronounceButton = rootView.findViewById( ViewIds.button_pronunce );
			translateButton = rootView.findViewById( ViewIds.button_translate );
			clearButton = rootView.findViewById( ViewIds.button_clear );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Adds the field's word to the study plan in the current direction and records it in history.
	 * Here text with only spaces counts as empty and gets the no-text toast, unlike performSearch.
	 * displayToWord is cleared on both paths.
	 */
	public final void addToStudyPlan() {
		DictionaryActivity activity = this.activity;
		DictionaryActivity hostActivity = this.host;
		try {
			AppUtils.hideKeyboard( hostActivity );
			if ( keyboardHelper != null ) {
				keyboardHelper.hide();
			}

			String query = inputText.getText().toString();
			// detectLanguage runs on the untrimmed query, which does not change the result of the
			// letter test.
			if ( query.trim().length() > 0 ) {
				detectLanguage( query );

				String trimmed = query;

				// query already has non-blank text, so this is always true.
				boolean validQuery = trimmed.length() > 0;
				trimmed = validQuery ? trimmed.trim() : trimmed;

				if ( validQuery ) {
					history.add( trimmed );
				}

				// AddToPlanTask gets 1 for English input and 0 otherwise.
				if ( isEnglishInput ) {
					new AddToPlanTask( this, trimmed, 1 ).execute();
				} else {
					new AddToPlanTask( this, trimmed, 0 ).execute();
				}
			} else {
				resetAddButton();
				AppUtils.showCustomToast( hostActivity, hostActivity.getString( StringIds.message_no_text_to_add_to_study_plan ), Toast.LENGTH_LONG );
			}

			displayToWord.clear();
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( activity );
		}
	}

	/**
	 * Reloads the built-in keyboard preference and either tears the helper down or rebuilds it for
	 * the legacy layout.
	 */
	public final void onKeyboardPrefChanged() {
		SharedPreferences preferences = prefs();
		boolean builtinSelected = false;
		builtinKeyboardEnabled = preferences.getBoolean( "KEY_ENABLE_BUILTIN_KEYBOARD", false );
		updateLanguageSelector( false );
		DictionaryActivity dictionaryActivity = activity;

		// Outside the legacy layout, or when disabled, the helper is hidden, detached and dropped,
		// and the built-in keyboard is marked inactive.
		if ( !( dictionaryActivity.legacyLayout && builtinKeyboardEnabled ) ) {
			if ( keyboardHelper != null ) {
				keyboardHelper.hide();
				keyboardHelper.detach( inputText );
			}
			builtinKeyboardActive = false;
			keyboardHelper = null;
			return;
		}

		// The helper is created lazily, so turning the option on again reuses an existing helper.
		if ( keyboardHelper == null ) {
			keyboardHelper = new KeyboardHelper( dictionaryActivity, (LatinKeyboardView) dictionaryActivity.findViewById( ViewIds.keyboardview ) );
		}

		// The built-in keyboard becomes active only when the drawer shows the other-language side
		// (child 1). The field is cleared so that toggleKeyboard takes its empty-field path.
		if ( slidingDrawer.getDisplayedChild() == 1 ) {
			builtinSelected = true;
		}
		if ( inputText.getText().length() > 0 ) {
			inputText.setText( "" );
		}

		if ( dictionaryActivity.legacyLayout ) {
			boolean flag = builtinSelected;
			builtinKeyboardActive = flag;
			if ( flag ) {
				keyboardHelper.attach( inputText );
			} else {
				keyboardHelper.detach( inputText );
			}
			toggleKeyboard();
		}
	}

	/**
	 * Empties the field and runs an empty lookup without recording history. toggleKeyboard then
	 * takes its empty-field path and shows a keyboard, and the suggestion map is cleared.
	 */
	public final void clearInput() {
		DictionaryActivity activity = this.activity;
		try {
			inputText.setText( "" );
			// The empty string is passed on to the lookup task for the current direction.
			translate( inputText.getText().toString(), false, false );
			toggleKeyboard();
			displayToWord.clear();
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( activity );
		}
	}

	/**
	 * Re-reads both font sizes from the host and reapplies them, then refreshes the list so its
	 * rows pick up the new sizes.
	 */
	public final void updateFontSize() {
		DictionaryActivity dictionaryActivity = activity;
		secondaryFontSize = dictionaryActivity.englishFontSize;
		float fontSize = ( primaryFontSize = dictionaryActivity.fontSize );

		outputView.setTextSize( TypedValue.COMPLEX_UNIT_PX, fontSize * 0.9F );
		// Unlike setupTextViews, the headword here is set to 90% whatever the layout.
		topView.setTextSize( TypedValue.COMPLEX_UNIT_PX, primaryFontSize * 0.9F );
		bottomView.setTextSize( TypedValue.COMPLEX_UNIT_PX, secondaryFontSize );
		tagsView.setTextSize( (int) ( dictionaryActivity.englishFontSize * 0.8F ) );
		phoneticsView.setTextSize( TypedValue.COMPLEX_UNIT_PX, (int) ( dictionaryActivity.englishFontSize * 0.5F ) );
		refreshResults();
	}

	/**
	 * Handles the keyboard chooser dialog. With no radio button checked it shows a prompt and
	 * leaves the dialog open. Otherwise it activates or deactivates the built-in keyboard, saves a
	 * changed index and dismisses the dialog. It reads the keyboardHelper field directly and never
	 * checks it for null.
	 */
	public final void onKeyboardChosen( Dialog dialog, RadioGroup group, boolean useBuiltinKeyboard ) {
		int checkedId;
		int phoneKeyboardId;
		Exception e;
		try {
			checkedId = group.getCheckedRadioButtonId();
			phoneKeyboardId = ViewIds.rb_phone_kb;
		} catch ( Exception e2 ) {
			e = e2;
			AppUtils.getStackTrace( e );
			return;
		}
		DictionaryActivity dictionaryActivity = activity;
		int keyboardIndex;
		KeyboardHelper helper;
		try {
			// Index 0 is the phone keyboard and 1 the built-in one; useBuiltinKeyboard only
			// decides whether the host's setBuiltinKeyboardEnabled is called with false.
			if ( checkedId == phoneKeyboardId || checkedId == ViewIds.rb_bulitin_kb ) {
				keyboardIndex = 0;
				if ( useBuiltinKeyboard ) {
					dictionaryActivity.setBuiltinKeyboardEnabled( false );
				}
				if ( checkedId == ViewIds.rb_bulitin_kb ) {
					keyboardIndex = 1;
				}
				boolean flag = keyboardIndex != 0;
				builtinKeyboardActive = flag;
				helper = keyboardHelper;
			} else {
				int errorMsg = StringIds.please_choose_a_keyboard;
				AppUtils.showOkDialog( dictionaryActivity, host.getString( errorMsg ) );
				return;
			}
		} catch ( Exception e2 ) {
			e = e2;
			AppUtils.getStackTrace( e );
			return;
		}
		AppCompatAutoCompleteTextView input = inputText;
		try {
			if ( keyboardIndex != 0 ) {
				helper.attach( input );
			} else {
				helper.detach( input );
			}

			toggleKeyboard();
			// keyboardSwitched is set before the index is saved, so the preference callback that
			// the save triggers skips its selector reset.
			if ( dictionaryActivity.selectedKeyboardIndex != keyboardIndex ) {
				keyboardSwitched = true;
				dictionaryActivity.setKeyboardIndex( keyboardIndex );
			}
			dialog.dismiss();
			return;
		} catch ( Exception e2 ) {
			e = e2;
		}
		AppUtils.getStackTrace( e );
	}

	/**
	 * Reloads the selector and auto-detect preferences and shows or hides the language drawer.
	 * forceHide only resets the drawer to the English side.
	 */
	public final void updateLanguageSelector( boolean forceHide ) {
		try {
			SharedPreferences preferences = prefs();
			languageSelectorShown = preferences.getBoolean( "KEY_SHOW_LANGUAGE_SELECTOR", true );
			// Auto-detect defaults to on, but a special layout forces it off, so there the drawer
			// always decides the direction.
			autoDetectLanguage = !activity.useSpecialLayout && preferences.getBoolean( "KEY_AUTO_DETECT_LANGUAGE_ON_OFF", true );
			slidingDrawerContainer.setVisibility( languageSelectorShown ? View.VISIBLE : View.GONE );

			if ( languageSelectorShown ) {
				// The click listener is attached again each time the selector is refreshed while
				// it is visible.
				if ( forceHide ) {
					LongArrayHolder.showChild( slidingDrawer, 0 );
				}
				updateLanguageSwitch();
				slidingDrawerContainer.setVisibility( View.VISIBLE );
				slidingDrawer.setOnClickListener( new WordDetailsClickListener2( this, 1 ) );
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	/**
	 * Only acts when the built-in keyboard is enabled in the panel's preference. On the legacy
	 * layout with the selector shown, showing either restores the saved built-in choice or opens
	 * the chooser dialog, and hiding deactivates and detaches it. Other layouts just call
	 * toggleKeyboard.
	 */
	public final void handleKeyboardVisibility( boolean show ) {
		boolean enabled = builtinKeyboardEnabled;
		DictionaryActivity dictionaryActivity = activity;

		if ( show ) {
			if ( enabled ) {
				if ( dictionaryActivity.legacyLayout && languageSelectorShown ) {
					// When the host's own builtinKeyboardEnabled is off, a saved index of 1 brings
					// the built-in keyboard back without a dialog; any other index does nothing.
					if ( !dictionaryActivity.builtinKeyboardEnabled ) {
						if ( dictionaryActivity.selectedKeyboardIndex == 1 ) {
							builtinKeyboardActive = true;
							keyboardHelper.attach( inputText );
							toggleKeyboard();
						}
						return;
					}
					try {
						View inflateLayout = AppUtils.inflateLayout( dictionaryActivity, LayoutIds.layout_builtin_keyboard_message );
						// When isLightTheme returns true, the dialog uses the light alert
						// background and the light-background text colour.
						boolean isDark = ThemeUtils.isLightTheme( dictionaryActivity, dictionaryActivity.themeId );

						inflateLayout.findViewById( ViewIds.layout_main )
								.setBackground( DrawableFactory.getTintedDrawable( dictionaryActivity, DrawableIds.bg_rounded_corners_light, isDark ? ColorIds.alert_background_light : ColorIds.alert_background_dark ) );

						TextView messageView = (TextView) inflateLayout.findViewById( ViewIds.tv_message );
						int textColor = ColorUtils.getColor( dictionaryActivity, isDark ? ColorIds.edit_text_color_light_bg : ColorIds.edit_text_color_dark_bg );

						messageView.setTextColor( textColor );

						AlertDialog alertDialog = AppUtils.createDialog( dictionaryActivity, inflateLayout );
						RadioGroup keyboardGroup = (RadioGroup) inflateLayout.findViewById( ViewIds.rg_keyboard );
						View positiveButton = (Button) inflateLayout.findViewById( ViewIds.button_positive );
						View negativeButton = (Button) inflateLayout.findViewById( ViewIds.button_negative );

						setupKeyboardRadio( keyboardGroup, textColor, dictionaryActivity.getTintColor() );

						positiveButton.setOnClickListener( new KeyboardDialogClickListener( this, alertDialog, keyboardGroup, 0 ) );
						negativeButton.setOnClickListener( new KeyboardDialogClickListener( this, alertDialog, keyboardGroup, 1 ) );

						alertDialog.show();
					} catch ( Exception e ) {
						AppUtils.getStackTrace( e );
					}
				} else {
					toggleKeyboard();
				}
			}
		} else if ( enabled ) {
			// Hiding on the legacy layout with the selector shown deactivates and detaches the
			// built-in keyboard before the toggle.
			if ( dictionaryActivity.legacyLayout && languageSelectorShown ) {
				builtinKeyboardActive = false;
				keyboardHelper.detach( inputText );
				toggleKeyboard();
			} else {
				toggleKeyboard();
			}
		}
	}

	/**
	 * Moves one step forward through the history stack and searches that entry without recording
	 * it again. At the newest entry it shows a not-found toast instead.
	 */
	public final void goForward() {
		DictionaryActivity dictionaryActivity = activity;
		try {
			// step forward in the search history
			SearchHistory searchHistory = history;
			int index = searchHistory.index;
			Stack stack = (Stack) searchHistory.stack;
			int lastIndex = stack.size() - 1;
			String historyWord;
			// The index is incremented before the read: with stack [a,b,c] and index 0, it becomes
			// 1 and "b" is read.
			if ( index < lastIndex ) {
				historyWord = (String) stack.get( ++searchHistory.index );
			} else {
				historyWord = null;
			}
			// skip the entry if it is the word already shown
			if ( inputText.getText().toString().equalsIgnoreCase( historyWord ) ) {
				// If that entry equals the current text, ignoring case, it advances once more:
				// with the field showing "b", index goes to 2 and "c" is searched.
				SearchHistory current = history;
				int currentIndex = current.index;
				Stack currentStack = (Stack) current.stack;
				historyWord = currentIndex < currentStack.size() - 1 ? (String) currentStack.get( ++current.index ) : null;
			}
			if ( historyWord != null ) {
				searchText( historyWord, false );
			} else {
				DictionaryActivity hostActivity = this.host;
				AppUtils.showCustomToast( hostActivity, hostActivity.getString( StringIds.not_found ), Toast.LENGTH_SHORT );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( dictionaryActivity );
		}
	}

	/**
	 * Reads the entry at the current index, then decrements it. So the first step back reads the
	 * newest pushed entry, which is usually the word already shown.
	 */
	public final void goBack() {
		DictionaryActivity dictionaryActivity = activity;
		try {
			// step back in the search history
			SearchHistory searchHistory = history;
			int index = searchHistory.index;
			String word;
			// With stack [a,b,c] and index 2, "c" is read and the index becomes 1; an index of -1
			// gives null.
			if ( index >= 0 ) {
				word = (String) ( (Stack) searchHistory.stack ).get( index );
				searchHistory.index--;
			} else {
				word = null;
			}
			// skip the entry if it is the word already shown
			if ( inputText.getText().toString().equalsIgnoreCase( word ) ) {
				// If "c" is what the field shows, "b" is read next and the index becomes 0;
				// equalsIgnoreCase with null is false, so null is never skipped.
				SearchHistory current = history;
				String previous = null;
				int currentIndex = current.index;
				if ( currentIndex >= 0 ) {
					previous = (String) ( (Stack) current.stack ).get( currentIndex );
					current.index--;
				}
				word = previous;
			}
			if ( word != null ) {
				searchText( word, false );
			} else {
				DictionaryActivity hostActivity = this.host;
				AppUtils.showCustomToast( hostActivity, hostActivity.getString( StringIds.not_found ), Toast.LENGTH_SHORT );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( dictionaryActivity );
		}
	}

	/**
	 * Speaks the field text in the detected direction. English is passed straight to the TTS
	 * manager; other-language text is spoken only when targetAvailable is set, otherwise a toast
	 * names the missing language. Empty text gives a toast, and displayToWord is cleared
	 * afterwards.
	 */
	public final void pronounce() {
		DictionaryActivity activity = this.activity;
		DictionaryActivity hostActivity = this.host;
		try {
			AppUtils.hideKeyboard( hostActivity );
			if ( keyboardHelper != null ) {
				keyboardHelper.hide();
			}

			String phrase = inputText.getText().toString();
			if ( phrase.length() > 0 ) {
				detectLanguage( phrase );

				String utterance = phrase;
				boolean english = isEnglishInput;
				// The direction flag goes to speak along with the text, so the manager can pick
				// the voice.
				if ( english ) {
					activity.ttsManager.speak( utterance, english );
				} else {
					TtsManager ttsManager = activity.ttsManager;
					if ( ttsManager.targetAvailable ) {
						ttsManager.speak( utterance, english );
					} else {
						AppUtils.showCustomToast( hostActivity, String.format( hostActivity.getString( StringIds.text_to_speech_engine_for_this_language_not_found_on_your_device ), hostActivity.getString( StringIds.language_name ) ), Toast.LENGTH_LONG );
					}
				}
			} else {
				AppUtils.showCustomToast( hostActivity, hostActivity.getString( StringIds.message_no_text_to_pronounce ), Toast.LENGTH_LONG );
			}
			displayToWord.clear();
		} catch ( Exception e ) {
			e.printStackTrace();
			AppUtils.isNetworkAvailable( activity );
		}
	}

	/**
	 * Runs on text changes. It clears the English suggestions, clears all results when the field
	 * is empty, and otherwise reloads suggestions unless skipSuggestions was set by code that
	 * wrote the field itself.
	 */
	public final void updateSuggestions() {
		ArrayList suggestions = this.suggestions;
		try {
			suggestions.clear();
			String text = inputText.getText().toString();
			if ( text.length() == 0 ) {
				clearResults();
			} else {
				// When skipping, no lookup runs and the adapter below is built from the
				// just-cleared list, so the dropdown comes up empty.
				if ( !skipSuggestions ) {
					detectLanguage( text );
					// Other-language input returns here because loadOtherWordSuggestions installs
					// its own adapter and resets the skip flag.
					if ( !isEnglishInput ) {
						loadOtherWordSuggestions( text );
						return;
					} else {
						loadWordSuggestions( text );
					}
				}
				// Resetting here means only the single text change right after a code-driven
				// setText is skipped.
				skipSuggestions = false;
				SuggestionsAdapter adapter = new SuggestionsAdapter( activity, inputText, suggestions, suggestions, true );
				inputText.setAdapter( adapter );
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
