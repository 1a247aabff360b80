package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Background task that looks up a word in the local dictionary database.
 * <p>
 * It builds the meaning, suggestion and word group texts in the background and then shows
 * them, together with the study plan state, in the result views.
 */
public final class WordLookupTask extends AsyncOperation
{
	/// The views and state of the result page.
	public final WordDetailsView details;
	/// The word to look up.
	public final String word;
	/// When true, the "no word found" message is shown as a toast.
	public final boolean showToast;
	/// The database row of the word, or null if there is none.
	public String[] resultRow;
	/// The words that match the looked up word.
	public ArrayList matchedWords;
	/// Groups of suggested words, used when nothing matches.
	public ArrayList suggestionGroups;
	/// The text shown in the top view.
	public CharSequence mainText = null;
	/// The text shown in the bottom view (a linked text or a plain String).
	public CharSequence extraText = null;
	/// The matched words shown as tags.
	public final ArrayList wordTags = new ArrayList<>();
	/// The message shown when no word is found.
	public String notFoundMessage = null;
	/// The visibility of the meanings container.
	public int contentVisibility;
	/// The visibility of the bottom view or the tags view.
	public int buttonVisibility;

	/**
	 * Creates a new lookup task for the given word.
	 *
	 * @param details2 The views and state of the result page.
	 * @param word2 The word to look up.
	 * @param showToast True if the "no word found" message should be shown.
	 */
	public WordLookupTask(WordDetailsView details2, String word2,
						   boolean showToast)
	{
		super();
		details = details2;
		word = word2;
		this.showToast = showToast;
	}

	@Override
	public final void doInBackground()
	{
		final ArrayList wordTags3 = wordTags;
		final String word3 = word;
		final WordDetailsView details3 = details;
		final DictionaryActivity dict = details3.activity;
		try
		{
			// Fetch exact word entry
			resultRow = dict.getDictionaryDb().lookupWord(word3);
			// Fetch the matching words
			matchedWords = dict.getDictionaryDb().getRelatedWords(word3);
			if (resultRow != null)
			{
				if (matchedWords.size() > 1) // Move the word of the exact entry to the front
				{
					final DictionaryDb database = dict.getDictionaryDb();
					final String serial = resultRow[0];
					String exactWord = null;
					try
					{
						final Cursor cursor = ((SQLiteDatabase) database.database).rawQuery(
								"SELECT word FROM eng WHERE serial = " + serial, null);
						if (cursor.moveToNext()) exactWord = cursor.getString(0);
						else exactWord = null;
						cursor.close();
					}
					catch (Exception e)
					{
						AppUtils.getStackTrace(e);
					}
					matchedWords.remove(exactWord);
					matchedWords.add(0, exactWord);
				}
			}
			else if (matchedWords.size() == 0) // If result not found and no matches, search the parts of the word
			{
				final String[] wordArray = word3.replace("'", "''").split("");
				if (wordArray.length > 1)
				{
					suggestionGroups = dict.getDictionaryDb().getWordPairs(wordArray, false);
				}
			}
			// Format the suggestions
			if (suggestionGroups != null && suggestionGroups.size() > 0)
			{
				if (dict.linksEnabled)
				{
					String underlinedKey = null;
					final HashMap wordMap = new HashMap<>();
					final int outerSize = suggestionGroups.size();
					for (int i = 0; i < outerSize; i++)
					{
						final List row2 = (List) suggestionGroups.get(i);
						final int rowSize = row2.size();
						if (rowSize > 1)
						{
							String group = null;
							for (int j = 1; j < rowSize; j++)
							{
								final String key = AppUtils.lowerCaseIfNotBlank((String) row2.get(j));
								final String transliteratedKey = dict.transliterate(key);
								wordMap.put(transliteratedKey, key);
								if (j == 1)
								{
									if (j == rowSize - 1) group = "" + transliteratedKey + "";
									else group = "" + transliteratedKey + "";
								}
								else
								{
									if (j == rowSize - 1) group += "" + transliteratedKey + "";
									else group += "" + transliteratedKey + "";
								}
							}
							final String key = (String) row2.get(0);
							final String transliteratedKey = dict.transliterate(key);
							wordMap.put(transliteratedKey, key);
							if (underlinedKey == null) underlinedKey = "" + transliteratedKey + "" + group;
							else underlinedKey += "" + transliteratedKey + "" + group;
						}
					}
					mainText = HighlightFactory.createLinkedText(new MultiTypeHolder(
							this, underlinedKey, wordMap, 14), underlinedKey, dict.underlineEnabled);
				}
				else
				{
					String standardKey = null;
					final int outerSize = suggestionGroups.size();
					for (int i = 0; i < outerSize; i++)
					{
						final List row2 = (List) suggestionGroups.get(i);
						final int rowSize = row2.size();
						if (rowSize > 1)
						{
							String group = null;
							for (int j = 1; j < rowSize; j++)
							{
								final String key = dict.transliterate(AppUtils.lowerCaseIfNotBlank((String) row2.get(j)));
								if (j == 1)
								{
									if (j == rowSize - 1) group = "(" + key + ")";
									else group = "(" + key + ", ";
								}
								else
								{
									if (j == rowSize - 1) group += key + ")";
									else group += key + ", ";
								}
							}
							final String key = dict.transliterate((String) row2.get(0));
							if (standardKey == null) standardKey = key + group;
							else standardKey += " ," + key + group;
						}
					}
					mainText = standardKey;
				}
				contentVisibility = View.VISIBLE;
				buttonVisibility = View.GONE;
				// Show the results
				publishProgress();
				return;
			}
			// Show the matching words
			if (matchedWords.size() > 0)
			{
				if (!details3.compactTheme)
				{
					// Reset the list
					wordTags3.clear();
					details3.savedMeaning = null;
					details3.savedPhonetics = null;
					for (Object item : matchedWords)
					{
						final String itemStr2 = AppUtils.lowerCaseIfNotBlank((String) item);
						if (details3.savedMeaning == null)
						{
							details3.savedMeaning = itemStr2;
							details3.savedPhonetics = itemStr2;
						}
						else
						{
							details3.savedPhonetics = details3.savedPhonetics.concat(
									", ".concat(itemStr2));
						}
					    wordTags3.add(itemStr2);
					}
				}
				else if (dict.linksEnabled)
				{
					String underlinedWordsKey = null;
					String underlinedWordsMeaning = null;
					for (int i = 0, size = matchedWords.size(); i < size; i++)
					{
						if (underlinedWordsMeaning == null)
						{
							underlinedWordsMeaning = "" + AppUtils.lowerCaseIfNotBlank(
						      (String) matchedWords.get(i)) + "";
							underlinedWordsKey = details3.savedMeaning =
								(String) matchedWords.get(i);
						}
						else
						{
							underlinedWordsMeaning += "" + AppUtils.lowerCaseIfNotBlank(
						      (String) matchedWords.get(i)) + "";
							underlinedWordsKey += ", " + (String) matchedWords.get(i);
						}
					}
					details3.savedPhonetics = underlinedWordsKey;
					extraText = HighlightFactory.createLinkedText(new SpanClickListener(
							14, this), underlinedWordsMeaning,
							dict.underlineEnabled);
				}
				else
				{
					String standardWordsKey = null;
					String standardWordsMeaning = null;
					for (int i = 0, size = matchedWords.size(); i < size; i++)
					{
						if (standardWordsMeaning == null)
						{
							standardWordsMeaning = AppUtils.lowerCaseIfNotBlank((String)
						      matchedWords.get(i));
							standardWordsKey = details3.savedMeaning = (String)
							      matchedWords.get(i);
						}
						else
						{
							standardWordsMeaning += ", " + AppUtils.lowerCaseIfNotBlank(
						      (String) matchedWords.get(i));
							standardWordsKey += ", " + (String) matchedWords.get(i);
						}
					}
					details3.savedPhonetics = standardWordsKey;
					extraText = standardWordsMeaning;
				}
				details3.savedTranslation = word3;
				mainText = dict.transliterate(word3);
				contentVisibility = View.VISIBLE;
				buttonVisibility = View.VISIBLE;
				// Show the results
				publishProgress();
				// Parse the word groups stored as JSON in field 3 if available
				if (resultRow != null && resultRow[3] != null)
				{
					final JSONArray serializedArray = new JSONArray(resultRow[3]);
					for (int i = 0; i < serializedArray.length(); i++)
					{
						final WordGroup wordGroupEntity = new WordGroup();
						final JSONArray qualityContainer = serializedArray.getJSONArray(i);
						final ArrayList synonymsCategory = new ArrayList<>();
						for (int j = 1; j < qualityContainer.length(); j++)
						{
							final JSONArray languageContainer = qualityContainer.getJSONArray(j);
							final ArrayList wordsContainer = new ArrayList<>();
							if (languageContainer.length() > 0)
							{
								wordsContainer.add(languageContainer.getString(0));
								for (int k = 1; k < languageContainer.length(); k++)
								{
									final String wordVariant = languageContainer.getString(k);
								    if ("".equals(wordVariant))
									{
										// Use the looked up word instead
										wordsContainer.add(word3);
									}
									else
									{
										wordsContainer.add(wordVariant);
									}
								}
							}
							synonymsCategory.add(wordsContainer);
						}
						// Map the integer word type to its name
						final int wordType = qualityContainer.getInt(0);
						wordGroupEntity.title = (String)
							dict.sparseCache.get(wordType);
						wordGroupEntity.expanded = true;
						wordGroupEntity.entries = synonymsCategory;
						details3.otherWords.add(wordGroupEntity);
					}
				}
				return;
			}
			// No words found - show error message
			contentVisibility = View.INVISIBLE;
			buttonVisibility = View.GONE;
			notFoundMessage = details3.host.getString(
					StringIds.message_no_word_found);
			// Show the results
			publishProgress();
		}
		catch(Exception e)
		{
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Shows the word groups, the speak and share buttons and the study plan state,
	 * and adds the word to the history.
	 */
	@Override
	public final void onPostExecute()
	{
		final View rootView = details.rootView;
		try
		{
			details.groups.clear();
			details.groups.addAll(details.otherWords);
			details.refreshResults();
			// Update the buttons based on the matches
			if (matchedWords.size() > 0)
			{
				details.speakButton2.setVisibility(details.activity.ttsManager
				  .sourceAvailable ? View.VISIBLE : View.GONE);
				details.shareButton2.setVisibility(View.VISIBLE);
				if (resultRow != null)
				{
					if (!details.activity.getDictionaryDb().isInStudyPlanOther(word))
					{
						// Not in the study plan yet
						rootView.findViewById(ViewIds.view_add_to_studyplan).setBackground(
						  details.addToPlanIcon);
						details.addToPlanButton.setText(
						  details.addToPlanLabel
						 );
					}
					else
					{
						// Already in the study plan
						rootView.findViewById(ViewIds.view_add_to_studyplan).setBackground(
						  details.removeFromPlanIcon);
						details.addToPlanButton.setText(
						  details.removeFromPlanLabel
						 );
					}
				}
			}
			else
			{
				// No matches
				details.speakButton2.setVisibility(View.GONE);
				details.shareButton2.setVisibility(View.GONE);
			}
			if (showToast && notFoundMessage != null) {
				AppUtils.showCustomToast(details.host,
				   notFoundMessage, Toast.LENGTH_SHORT);
		    }

		    // Add the word to the history
			if (resultRow != null)
			{
				details.activity.getDictionaryDb().insertHistoryOther(resultRow[0],
				  word, details.activity.maxHistoryEntries, System.currentTimeMillis());

				details.activity.initialized = true;
			}
		}
		catch(Exception e)
		{
			AppUtils.getStackTrace(e);
		}
	}

	/// Clears {@code details.otherWords} and prepares the result views before the lookup.
	@Override
	public final void onPreExecute()
	{
		try
		{
			details.otherWords.clear();
			// Make links in the result views clickable.
			details.topView.setMovementMethod(
			  LinkMovementMethod.getInstance());
			details.bottomView.setMovementMethod(
			  LinkMovementMethod.getInstance());
			// Without link styling, hide the click highlight
			if (!details.activity.underlineEnabled)
			{
				details.topView.setHighlightColor(Color.TRANSPARENT);
				details.bottomView.setHighlightColor(Color.TRANSPARENT);
			}
		}
		catch(Exception e)
		{
			AppUtils.getStackTrace(e);
		}
	}

	/**
	 * Shows the prepared texts in the result views.
	 *
	 * <p>Sets the top text, then either the bottom text or the tags, and applies the
	 * visibility of the views.</p>
	 **/
	@Override
	public final void onProgressUpdate()
	{
		try
		{
			// Show the results page
			details.meaningsFlipper.setDisplayedChild(1);
			if (mainText != null) details.topView.setText(mainText);
			details.phoneticsView.setText("");
			if (details.compactTheme)
			{
				if (extraText != null) details.bottomView.setText(extraText);
			}
			else
			{
				details.tagsView.setTags(wordTags);
			}
			details.meaningsContainer.setVisibility(contentVisibility);
			details.topView.setVisibility(View.VISIBLE);
			if (details.compactTheme) details.bottomView.setVisibility(buttonVisibility);
			else details.tagsView.setVisibility(buttonVisibility);
		}
		catch(Exception e)
		{
			AppUtils.getStackTrace(e);
		}
	}
}
