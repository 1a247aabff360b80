/*
 * One listener class serves both buttons of the add-words form, and the action field picks the
 * branch. Any action other than 0 takes the lookup path, which checks the field before it opens
 * the dialog.
 */
package unnamed;

import android.view.View;

import java.util.Locale;

/**
 * Buttons of the add-or-edit-words tab: 0 clears the English word, 1 opens the meaning dialog
 * (DictionaryTask) for it.
 */
public final class AddWordClickListener implements View.OnClickListener {
    public final AddWordDialog dialog;
    public final int action;

    public AddWordClickListener(AddWordDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        AddWordDialog d = this.dialog;
        try {
            if (this.action == 0) {
                d.englishWordField.setText("");
                return;
            }
            // Upper case with the English locale, so " apple " becomes "APPLE" whatever the device
            // language is.
            String word = d.englishWordField.getText().toString().trim().toUpperCase(Locale.ENGLISH);
            if (word.isEmpty()) {
                AppUtils.showOkDialog(d.activity, d.getString(StringIds.message_empty_word));
                return;
            }
            // The keyboard is closed first so it does not cover the dialog that opens next.
            AppUtils.hideKeyboard(d.activity);
            new DictionaryTask(d, word).show();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
