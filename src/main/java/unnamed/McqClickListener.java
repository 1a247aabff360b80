package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

/**
 * Buttons of the multiple-choice quiz: 0 adds the word to the study plan or removes it, 1 next
 * question (or the result page after the last), 2 speaks the English word, 3 speaks the
 * other-language question, 4 saves the score, 5 asks to quit (yes goes to ActionClickListener 12).
 */
public final class McqClickListener implements View.OnClickListener {
    public final MultipleChoiceFragment panel;
    public final int action;

    public McqClickListener(MultipleChoiceFragment panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    /**
     * Adds the word to the English study plan, or removes it when bookmarked; returns the new state.
     * The study-plan list reloads when shown again.
     */
    public static boolean toggleStudyPlan(DictionaryActivity activity, String serial, String english, boolean bookmarked) {
        DictionaryDb db = activity.getDictionaryDb();
        if (bookmarked) {
            db.deleteStudyPlan(serial);
        } else {
            db.insertStudyPlan(System.currentTimeMillis(), serial, english);
        }
        activity.initialized = true;
        return !bookmarked;
    }

    /**
     * The score line of the three games: each count padded to two digits, three spaces apart, the
     * right count green and the wrong one red. 3 and 12 give "03   12"; the colours follow the
     * printed length, so 100 and more are coloured whole.
     */
    public static SpannableString scoreLine(Context context, int correct, int wrong) {
        String correctText = String.format("%02d", correct);
        String scoreText = correctText + "   " + String.format("%02d", wrong);
        SpannableString spannable = new SpannableString(scoreText);
        spannable.setSpan(new TextAppearanceSpan(context, StyleIds.text_view_span_green), 0, correctText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, StyleIds.text_view_span_red), correctText.length() + 3, scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Asks whether to quit the quiz; yes runs ActionClickListener(action, panel). */
    public static void confirmQuit(DictionaryActivity activity, int action, BasePanel panel) {
        AppUtils.showConfirmDialog(activity, activity.getString(StringRes.message_quit_test), activity.getString(StringRes.yes),
                new ActionClickListener(action, panel), activity.getString(StringRes.no), new DismissListener(14));
    }

    @Override
    public final void onClick(View view) {
        MultipleChoiceFragment p = this.panel;
        DictionaryActivity activity = p.activity;
        try {
            switch (this.action) {
                case 0:
                    p.bookmarked = toggleStudyPlan(activity, p.word, p.meaning, p.bookmarked);
                    p.bookmarkButton.setBackground(p.bookmarked ? p.bookmarkRemoveDrawable : p.bookmarkAddDrawable);
                    return;
                case 1:
                    p.nextButton.setVisibility(View.INVISIBLE);
                    if (++p.pageIndex < p.items.size()) {
                        new PanelTask(p, 2).execute();
                    } else {
                        p.showResult();
                    }
                    return;
                case 2:
                    activity.ttsManager.speak(p.meaning, true);
                    return;
                case 3:
                    activity.ttsManager.speak(p.question.question, false);
                    return;
                case 4:
                    new BackgroundTask(p, 4).execute();
                    return;
                default:
                    confirmQuit(activity, 12, p);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
