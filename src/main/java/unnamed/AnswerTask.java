package unnamed;

import android.widget.CheckBox;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

/**
 * Scores the option picked in a MultipleChoiceFragment: the right option turns the correct colour,
 * a wrong pick the wrong colour, the counts and score line update, and the next button appears
 * (the thumbs-up after the last question).
 */
public final class AnswerTask extends AsyncOperation {
    public final MultipleChoiceFragment panel;
    public final int answerIndex;

    public AnswerTask(MultipleChoiceFragment panel, int answerIndex) {
        this.panel = panel;
        this.answerIndex = answerIndex;
    }

    @Override
    public final void doInBackground() {
    }

    @Override
    public final void onPostExecute() {
        MultipleChoiceFragment p = this.panel;
        DictionaryActivity activity = p.activity;
        try {
            p.acceptingAnswers = false;
            CheckBox[] options = {p.optionOne, p.optionTwo, p.optionThree, p.optionFour};
            if (this.answerIndex == p.correctIndex) {
                p.correctCount++;
            } else {
                p.wrongCount++;
                options[this.answerIndex].setTextColor(activity.wrongTextColor);
            }
            options[p.correctIndex].setTextColor(activity.correctTextColor);
            p.updateScore();
            p.nextButton.setBackground(p.pageIndex + 1 < p.items.size() ? p.nextDrawable : p.thumbsUpDrawable);
            p.nextButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
