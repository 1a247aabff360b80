/*
 * Sends each OCR-screen button to one branch, chosen by the action code fixed at construction.
 * Every branch reads or writes fields of the shared OCRDepActivity, such as the word, the
 * meanings, the popup and the study-plan button. Any exception thrown by a branch, including one
 * from toggleStudyPlan, is caught and passed to AppUtils.getStackTrace. The copy branch stamps
 * LAST_COPY_TIME, which ClipboardChangeListener checks so that it skips the app's own copy.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.OCRDepActivity;


/**
 * The buttons of the OCR screen: 0 speak the word, 1 speak the meanings, 2 copy "word : meanings",
 * 3 pick an image, 4 take a photo, 5 close the word popup, 6 open the word in the dictionary,
 * 7 add the word to the study plan or remove it, 8 ask to turn the copy scanner off (ActionClickListener 14).
 */
public final class ClickHandler implements View.OnClickListener {
    public final OCRDepActivity activity;
    public final int action;

    public ClickHandler(OCRDepActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        OCRDepActivity activity = this.activity;
        try {
            switch (action) {
                case 0:
                case 1: {
                    // isSpecialWord: the word has Latin letters, so it is English and its meanings are not
                    boolean english = action == 0 ? activity.isSpecialWord : !activity.isSpecialWord;
                    // Action 0 reads the typed word and action 1 reads the meanings. Text that is
                    // empty after trimming returns silently.
                    String text = (action == 0 ? activity.wordInput.getText() : activity.meaningText.getText()).toString().trim();
                    if (text.length() == 0) {
                        return;
                    }
                    // English text needs sourceAvailable and the other language needs
                    // targetAvailable. For example, action 1 with isSpecialWord true gives english
                    // false, so targetAvailable is checked. Without an engine, English text gets a
                    // configure-engine toast and the other language gets a not-found toast that
                    // names the language.
                    if (english ? activity.analyticsLogger.sourceAvailable : activity.analyticsLogger.targetAvailable) {
                        activity.analyticsLogger.speak(text, english);
                    } else if (english) {
                        AppUtils.showCustomToast(activity, activity.getString(StringRes.message_configure_text_to_speech_engine_properly), 1);
                    } else {
                        AppUtils.showCustomToast(activity, String.format(activity.getString(StringRes.text_to_speech_engine_for_this_language_not_found_on_your_device), activity.getString(StringRes.language_name)), 1);
                    }
                    return;
                }
                case 2:
                    // Nothing is copied until a word has been looked up.
                    if (activity.firstWord != null) {
                        String text = activity.wordInput.getText() + " : " + activity.meaningsJoined;
                        // The commit is synchronous and runs before the clip is set.
                        // ClipboardChangeListener therefore already sees this time when the change
                        // arrives and ignores the copy because it falls within one second.
                        activity.prefs.edit().putLong("LAST_COPY_TIME", System.currentTimeMillis()).commit();
                        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
                        Toast.makeText(activity, StringRes.copied, Toast.LENGTH_LONG).show();
                    }
                    return;
                case 3:
                    activity.openGallery();
                    return;
                case 4:
                    activity.captureImageFromCamera();
                    return;
                case 5:
                    activity.popupView.setVisibility(View.GONE);
                    return;
                case 6: {
                    Intent intent = new Intent(activity, DictionaryActivity.class);
                    intent.setAction(Intent.ACTION_SEND);
                    // firstWord goes through as the shared text of an ACTION_SEND intent to the
                    // dictionary screen.
                    intent.putExtra(Intent.EXTRA_TEXT, activity.firstWord);
                    activity.startActivity(intent);
                    return;
                }
                case 7:
                    toggleStudyPlan();
                    return;
                case 8:
                    // Yes hands this handler to ActionClickListener kind 14, and No uses
                    // DismissListener kind 11.
                    AppUtils.showConfirmDialog(activity, activity.getString(StringRes.confirmation_disable_copy_scanning),
                            activity.getString(StringRes.yes), new ActionClickListener(14, this),
                            activity.getString(StringRes.no), new DismissListener(11));
                    return;
                // Unknown action codes do nothing.
                default:
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /** As the popup's study-plan button (TranslationTask), for the word shown in the OCR popup. */
    public void toggleStudyPlan() {
        OCRDepActivity activity = this.activity;
        String word = activity.firstWord;
        // A null word or a word of only spaces gets a toast and the plan is left unchanged.
        if (word == null || word.trim().length() == 0) {
            AppUtils.showCustomToast(activity, activity.getString(StringRes.message_no_text_to_add_to_study_plan), 1);
            return;
        }
        // A true result from toggle shows the removal label and a false result shows the add
        // label.
        boolean added = TranslationTask.toggle(activity.helperTask, word, activity.isSpecialWord);
        activity.addToPlanButton.setText(added ? activity.removeFromPlanLabel : activity.addToPlanLabel);
    }
}
