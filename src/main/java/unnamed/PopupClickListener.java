/*
 * One listener type serves several popup controls, and the action code given at construction
 * selects what onClick does to the held PopupActivity. The actions close the popup, hand the typed
 * word to DictionaryActivity, start a TranslationTask, ask for confirmation before disabling copy
 * scanning, speak the input or the meaning through the activity's text-to-speech, or copy the word
 * and meaning to the clipboard. Most branches catch exceptions and pass them to
 * AppUtils.getStackTrace instead of letting them escape the click.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.PopupActivity;

public final class PopupClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 5 have their own branches, and any other value falls through to the clipboard
     * copy.
     */
    public final int action;
    public final PopupActivity activity;

    public PopupClickListener(PopupActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final PopupActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The untrimmed input is sent as the text extra of a SEND intent. The popup then
                // finishes.
                Intent intent = new Intent(activity, DictionaryActivity.class);
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", activity.wordInput.getText().toString());
                activity.startActivity(intent);
                activity.finish();
                return;
            case 2:
                try {
                    String word = activity.wordInput.getText().toString();
                    // Whitespace-only input trims to empty, so it shows the no-text toast and no
                    // task is started.
                    if (word != null && word.length() > 0)
                        word = word.trim();
                    if (word.length() > 0) {
                        // The third TranslationTask argument is 0 when hasMultipleMeanings is set
                        // and 1 otherwise. The task also receives this listener.
                        if (activity.hasMultipleMeanings) {
                            new TranslationTask(this, word, 0).execute();
                        } else {
                            new TranslationTask(this, word, 1).execute();
                        }
                    } else {
                        AppUtils.showCustomToast(activity, activity.getString(StringRes.message_no_text_to_add_to_study_plan), 1);
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 3:
                // Yes is handled by ActionClickListener with code 15 and this listener, and No by
                // DismissListener with code 11.
                AppUtils.showConfirmDialog(activity, activity.getString(StringRes.confirmation_disable_copy_scanning), activity.getString(StringRes.yes), new ActionClickListener(15, this), activity.getString(StringRes.no), new DismissListener(11));
                return;
            case 4:
                try {
                    String word = activity.wordInput.getText().toString();
                    word = word.trim();
                    if (word.length() <= 0) return;
                    // For the input word, the flag decides which availability check applies:
                    // sourceAvailable when true, targetAvailable when false. The flag is passed to
                    // speak unchanged.
                    if (activity.hasMultipleMeanings) {
                        if (activity.textToSpeech.sourceAvailable) {
                            activity.textToSpeech.speak(word, activity.hasMultipleMeanings);
                        } else {
                            AppUtils.showCustomToast(activity, activity.getString(StringRes.message_configure_text_to_speech_engine_properly), 1);
                        }
                    } else {
                        if (activity.textToSpeech.targetAvailable) {
                            activity.textToSpeech.speak(word, activity.hasMultipleMeanings);
                        } else {
                            AppUtils.showCustomToast(activity, String.format(activity.getString(StringRes.text_to_speech_engine_for_this_language_not_found_on_your_device), activity.getString(StringRes.language_name)), 1);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 5:
                try {
                    String word = activity.meaningView.getText().toString();
                    if (word.length() <= 0) return;
                    // This branch mirrors the input case with the flag inverted. The meaning
                    // checks the opposite engine flag and passes the negated value to speak, so
                    // input and meaning are spoken with opposite settings. The meaning text is not
                    // trimmed.
                    if (activity.hasMultipleMeanings) {
                        if (activity.textToSpeech.targetAvailable) {
                            activity.textToSpeech.speak(word, !activity.hasMultipleMeanings);
                        } else {
                            AppUtils.showCustomToast(activity, String.format(activity.getString(StringRes.text_to_speech_engine_for_this_language_not_found_on_your_device), activity.getString(StringRes.language_name)), 1);
                        }
                    } else {
                        if (activity.textToSpeech.sourceAvailable) {
                            activity.textToSpeech.speak(word, !activity.hasMultipleMeanings);
                        } else {
                            AppUtils.showCustomToast(activity, activity.getString(StringRes.message_configure_text_to_speech_engine_properly), 1);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            default:
                try {
                    String text;
                    // Nothing is copied while meaningText is null. Otherwise the copy time is
                    // committed under LAST_COPY_TIME before the clip is set.
                    if (activity.meaningText != null) {
                        text = activity.currentWord + " : " + activity.meaningText;
                        activity.prefs.edit().putLong("LAST_COPY_TIME", System.currentTimeMillis()).commit();
                        ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", text));
                        // Shown only after setPrimaryClip returns without throwing.
                        Toast.makeText(activity, StringRes.copied, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // copying to the clipboard is best-effort
                }

        }
    }
}
