/*
 * Builds the add-word panel from the add_words layout: it switches the main flipper to child 1,
 * themes the English word field from the activity's theme id, and wires the clear and OK buttons
 * to one listener class told apart by the codes 0 and 1. A notice is shown once, guarded by a
 * preference flag, and it is skipped whenever the activity uses its special layout. Confirming
 * moves the activity to its home tab, and attaching hides the keyboard.
 */
package unnamed;

import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;

import com.eltefen.hi.DictionaryActivity;

public final class AddWordDialog extends BasePanel {
    public DictionaryActivity activity;
    public AppCompatEditText englishWordField;

    public AddWordDialog(HostActivity hostActivity) {
        super(hostActivity, LayoutIds.add_words);
        try {
            this.activity = this.dictionaryActivity;
            ViewAnimator mainViewFlipper = (ViewAnimator) this.rootView.findViewById(ViewIds.main_view_flipper);
            mainViewFlipper.setDisplayedChild(1);
            this.englishWordField = (AppCompatEditText) this.rootView.findViewById(ViewIds.english_word_field);
            ThemeUtils.applyEditTextTheme(this.activity, this.englishWordField, this.activity.themeId, true);
            if (!this.activity.useSpecialLayout && !getPreferences().getBoolean("KEY_IS_SHOWN_ADD_WORD_MSG", false)) {
                // The flag is committed synchronously before the dialog is shown, so even if
                // showing it throws, later panels will not try again.
                getPreferences().edit().putBoolean("KEY_IS_SHOWN_ADD_WORD_MSG", true).commit();
                try {
                    AppUtils.showOkDialog(this.activity, String.format(this.dictionaryActivity.getString(StringRes.writing_supported), this.dictionaryActivity.getString(StringRes.language_name)));
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
            this.rootView.findViewById(ViewIds.button_clear).setOnClickListener(new AddWordClickListener(this, 0));
            this.rootView.findViewById(ViewIds.button_ok).setOnClickListener(new AddWordClickListener(this, 1));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final boolean onConfirm() {
        this.activity.showHomeTab();
        return true;
    }

    @Override
    public final void onAttached() {
        try {
            AppUtils.hideKeyboard(this.activity);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
