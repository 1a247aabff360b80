package unnamed;

import android.view.View;

import com.eltefen.hi.DictionaryActivity;

/**
 * Buttons of the bouncing-ball letter-sort quiz (LetterSortController): 0 study plan add or
 * remove, 1 next word (or the score page after the last), 2 speaks the English word, 3 speaks the
 * other-language prompt, 4 saves the score, 5 asks to quit (yes goes to ActionClickListener 10).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final LetterSortController panel;
    public final int action;

    public ButtonClickListener(LetterSortController panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        LetterSortController p = this.panel;
        DictionaryActivity activity = p.activity;
        try {
            switch (this.action) {
                case 0:
                    p.bookmarked = McqClickListener.toggleStudyPlan(activity, p.promptText, p.answerText, p.bookmarked);
                    p.bookmarkButton.setBackground(p.bookmarked ? p.bookmarkRemoveDrawable : p.bookmarkAddDrawable);
                    return;
                case 1:
                    p.nextButton.setVisibility(View.INVISIBLE);
                    if (p.position < p.wordList.size()) {
                        p.showQuestion();
                    } else {
                        p.showFinalScore();
                    }
                    return;
                case 2:
                    activity.ttsManager.speak(p.answerText, true);
                    return;
                case 3:
                    activity.ttsManager.speak((String) p.pendingQuestion.prompt, false);
                    return;
                case 4:
                    new BackgroundTask(p, 3).execute();
                    return;
                default:
                    McqClickListener.confirmQuit(activity, 10, p);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
