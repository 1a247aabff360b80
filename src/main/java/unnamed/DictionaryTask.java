/*
 * Runs the add-or-edit step for one English word. The constructor asks the dictionary database
 * whether the word already has a serial. show() builds the meaning dialog. onClick() closes it or
 * hands the trimmed meaning to a BackgroundTask. show() must run before onClick() or dismiss(),
 * since both use dialog and meaningField, which only show() sets.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

/**
 * The meaning dialog of the add-or-edit-words tab for one English word (key): OK stores the word
 * with the typed meaning through BackgroundTask (an existing word, overrideKey its serial, is
 * updated); the tab's flipper shows the progress page (child 0) meanwhile. dismiss() closes the
 * dialog and clears the tab's word.
 */
public final class DictionaryTask implements View.OnClickListener {
    public final AddWordDialog owner;
    public final DictionaryActivity activity;
    public final Context context;
    public final String key;
    public String overrideKey;
    public final ArrayList<WordGroup> groups = new ArrayList<>();
    public ViewAnimator flipper;
    public boolean loading;
    public AlertDialog dialog;
    public AppCompatEditText meaningField;

    public DictionaryTask(AddWordDialog owner, String key) {
        this.owner = owner;
        this.activity = owner.activity;
        this.context = owner.context;
        this.key = key;
        // The flipper comes from the owner's root view, so the progress page belongs to the tab,
        // not the dialog.
        this.flipper = (ViewAnimator) owner.rootView.findViewById(ViewIds.main_view_flipper);
        ArrayList<String> words = new ArrayList<>();
        words.add(key);
        // The lookup takes a list, so the single word is wrapped in one; when the result holds no
        // entry for key, overrideKey is null.
        this.overrideKey = this.activity.getDictionaryDb().queryEngSerials(words).get(key);
    }

    public final void show() {
        View view = AppUtils.inflateLayout(this.activity, LayoutIds.dialog_add_other_word);
        ((TextView) view.findViewById(ViewIds.tv_ps)).setText(this.key);
        this.meaningField = (AppCompatEditText) view.findViewById(ViewIds.et_other_words);
        this.meaningField.setHint(this.context.getString(StringRes.language_name));
        ThemeUtils.applyEditTextTheme(this.activity, this.meaningField, this.activity.themeId, true);
        this.dialog = AppUtils.createDialog(this.activity, view);
        // Both buttons are views in the custom layout, not AlertDialog buttons, so this class
        // handles both taps.
        view.findViewById(ViewIds.button_positive).setOnClickListener(this);
        view.findViewById(ViewIds.button_negative).setOnClickListener(this);
        this.dialog.show();
    }

    @Override
    public final void onClick(View view) {
        try {
            // Every view other than the negative button is treated as OK.
            if (view.getId() == ViewIds.button_negative) {
                this.dialog.dismiss();
                return;
            }
            // Trimming makes a meaning of only spaces, such as "  ", count as empty and show the
            // message instead.
            String meaning = this.meaningField.getText().toString().trim();
            if (meaning.isEmpty()) {
                AppUtils.showOkDialog(this.activity, this.context.getString(StringIds.message_empty_word));
            } else if (!this.loading) {
                this.loading = true;
                AppUtils.hideKeyboard(this.activity);
                new BackgroundTask(this, meaning).execute();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /** After the "done" message (ActionClickListener 0). */
    public final void dismiss() {
        this.dialog.dismiss();
        // Clearing the tab's English word field after dismissing resets it for the next entry.
        this.owner.englishWordField.setText("");
    }
}
