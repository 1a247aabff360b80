/*
 * Works as a two-step async operation: doInBackground queries the quiz rows, and onPostExecute
 * puts them into the panel that kind selects and switches that panel's flipper to its question
 * page. Each step catches and logs its own exceptions. A failed query leaves rows null, so it ends
 * in the same message as an empty result.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Loads the words of a letter-sort quiz (KEY_NUMBER_OF_QUESTIONS_IN_TEST rows of source
 * wordsType) and shows the first: kind 0 for DictionaryTestScreen, 1 for LetterSortController.
 * With no words a message is shown, and OK closes the quiz (ActionClickListener 9 or 10).
 */
public final class AnimationTask extends AsyncOperation {
    public final BasePanel panel;
    public final int kind;
    public ArrayList rows;

    public AnimationTask(BasePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void doInBackground() {
        try {
            // kind decides the cast; a panel of the other class throws ClassCastException, which
            // is caught and logged, and rows then stays null.
            int wordsType = this.kind == 0 ? ((DictionaryTestScreen) this.panel).wordsType : ((LetterSortController) this.panel).wordsType;
            // The question count is 20 when the setting has never been stored.
            this.rows = this.panel.activity.getDictionaryDb().getQuizWords(wordsType, this.panel.getPrefs().getInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", 20));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onPostExecute() {
        try {
            // Null here means the query threw; empty means the source had no words.
            if (this.rows == null || this.rows.isEmpty()) {
                AppUtils.showDialog(this.panel.activity, this.panel.getString(StringRes.message_not_enough_words), this.panel.getString(StringRes.ok),
                        new ActionClickListener(this.kind == 0 ? 9 : 10, this.panel));
                return;
            }
            if (this.kind == 0) {
                DictionaryTestScreen screen = (DictionaryTestScreen) this.panel;
                screen.words = this.rows;
                screen.index = 0;
                // The spare letters of the slots come from the letters of all the answers.
                ArrayList<Character> letters = new ArrayList<>();
                for (Object o : this.rows) {
                    // The letters come from column 3 when asking from English and from column 1
                    // otherwise. Each character is kept once, in the order first seen, e.g. "ab"
                    // and "bc" give a, b, c.
                    for (char c : (screen.isEnToOther ? ((String[]) o)[3] : ((String[]) o)[1]).toCharArray()) {
                        if (!letters.contains(c)) {
                            letters.add(c);
                        }
                    }
                }
                screen.letterSortView.setCharSet(letters);
                // The first row becomes the current question before showWord draws it.
                screen.wordInfo = new QuestionData((String[]) this.rows.get(0), screen.isEnToOther);
                screen.showWord();
                screen.viewFlipper.setDisplayedChild(1);
            } else {
                LetterSortController controller = (LetterSortController) this.panel;
                controller.wordList = this.rows;
                controller.position = 0;
                // This kind sets no letter set; it only takes the rows and the first question.
                controller.pendingQuestion = new QuestionData((String[]) this.rows.get(0), controller.enToOther);
                controller.showQuestion();
                // The flipper switches to its second child only after the first question is drawn.
                controller.flipper.setDisplayedChild(1);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
