/*
 * Responds to a word picked from a suggestion list by filling a lookup view and translating the
 * matching suggestion. The constructor stores the task, a markup string and a map from displayed
 * word to suggestion, and onWordSelected uses all three whatever the kind.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.HashMap;

public class MultiTypeHolder implements WordSelectedListener {
    public final int kind;

    public Object extra;
    public Object ref;

    public Object holder;

    @Override
    public final void onWordSelected(String text) {
        switch(this.kind) {
            default:
                final WordLookupTask wordLookupTask = (WordLookupTask) holder;
                WordDetailsView lookupView = wordLookupTask.details;
                try {
                    // Stays true while the input is changed by code, and is reset on both the
                    // normal path and the exception path.
                    lookupView.updatingText = true;
                    // Input counts as non-English only if the markup contains "<u>word</u>(". For
                    // example, picking "cat" searches for "<u>cat</u>(".
                    lookupView.isEnglishInput = !((String) ref).contains("<u>" + text + "</u>(");
                    // A word missing from the map yields a null suggestion, which is still passed
                    // on to lowerCaseIfNotBlank and translate.
                    String suggestion = (String) ((HashMap) extra).get(text);
                    lookupView.skipSuggestions = true;
                    // Shows child 1 for non-English input and child 0 otherwise.
                    lookupView.slidingDrawer.setDisplayedChild(!lookupView.isEnglishInput ? 1 : 0);
                    lookupView.inputText.setText(AppUtils.lowerCaseIfNotBlank(suggestion));
                    AppCompatAutoCompleteTextView inputText = lookupView.inputText;
                    // Moves the cursor to the end of the new text.
                    inputText.setSelection(inputText.length());
                    lookupView.translate(suggestion, false, true);
                    lookupView.updatingText = false;
                } catch (Exception e2) {
                    lookupView.updatingText = false;
                    AppUtils.getStackTrace(e2);
                }
                break;
        }
    }

    public MultiTypeHolder(AsyncOperation task, String name, HashMap map, int kind) {
        this.kind = kind;
        holder = task;
        ref = name;
        extra = map;
    }
}
