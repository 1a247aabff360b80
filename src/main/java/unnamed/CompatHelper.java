package unnamed;

import android.view.View;

/**
 * The members that app code calls on the Kotlin CompatHelper (library internals, left out of the
 * build): a holder of one delegate, used as the letter-sort ball listener and the keyboard view's
 * configuration listener.
 */
public final class CompatHelper implements OnBallTouchListener, OnConfigurationChangeListener {
    public Object delegate;

    public CompatHelper(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * The word of the LetterSortController is solved: the next question is prepared and the next
     * button shown, or the thumbs-up once the last word is done.
     */
    public final void showNextItem() {
        LetterSortController controller = (LetterSortController) this.delegate;
        View view = controller.nextButton;
        try {
            if (++controller.position < controller.wordList.size()) {
                controller.pendingQuestion = new QuestionData((String[]) controller.wordList.get(controller.position), controller.enToOther);
                view.setBackground(controller.nextDrawable);
            } else {
                view.setBackground(controller.thumbsUpDrawable);
            }
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
