package unnamed;

import android.view.View;

import com.eltefen.hi.DictionaryActivity;

/**
 * Buttons of the static letter-sort quiz (DictionaryTestScreen): 0 study plan add or remove,
 * 1 next word (or the score page after the last), 2 speaks the English word, 3 speaks the
 * other-language prompt, 4 saves the score, 5 asks to quit (yes goes to ActionClickListener 9).
 */
public final class ClickListener implements View.OnClickListener {
    public final DictionaryTestScreen panel;
    public final int action;

    public ClickListener(DictionaryTestScreen panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        DictionaryTestScreen p = this.panel;
        DictionaryActivity activity = p.dictionaryActivity;
        try {
            switch (this.action) {
                case 0:
                    p.isBookmarked = McqClickListener.toggleStudyPlan(activity, p.mainText, p.altText, p.isBookmarked);
                    p.studyPlanButton.setBackground(p.isBookmarked ? p.removeBookmarkIcon : p.addBookmarkIcon);
                    return;
                case 1:
                    p.nextButton.setVisibility(View.INVISIBLE);
                    if (p.index < p.words.size()) {
                        p.showWord();
                    } else {
                        p.showFinalScore();
                    }
                    return;
                case 2:
                    activity.ttsManager.speak(p.altText, true);
                    return;
                case 3:
                    activity.ttsManager.speak((String) p.wordInfo.prompt, false);
                    return;
                case 4:
                    new BackgroundTask(p, 2).execute();
                    return;
                default:
                    McqClickListener.confirmQuit(activity, 9, p);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
