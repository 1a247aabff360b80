package unnamed;

/**
 * Prepares the question at pageIndex of a MultipleChoiceFragment (kind 2), loading the quiz words
 * first when needed, then shows it (flipper child 1). With no words a message is shown, and OK closes the quiz
 * (ActionClickListener 12).
 */
public final class PanelTask extends AsyncOperation {
    public final MultipleChoiceFragment panel;
    public final int kind;
    public QuizItem question;

    public PanelTask(MultipleChoiceFragment panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void doInBackground() {
        MultipleChoiceFragment p = this.panel;
        try {
            DictionaryDb db = p.activity.getDictionaryDb();
            if (p.items == null) {
                p.items = db.getQuizWords(p.wordsType, p.getPrefs().getInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", 20));
            }
            if (p.pageIndex < p.items.size()) {
                this.question = db.buildQuizItem((String[]) p.items.get(p.pageIndex), p.enToOther);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onPostExecute() {
        MultipleChoiceFragment p = this.panel;
        try {
            if (this.question == null) {
                AppUtils.showDialog(p.activity, p.getString(StringRes.message_not_enough_words), p.getString(StringRes.ok), new ActionClickListener(12, p));
                return;
            }
            p.question = this.question;
            p.showQuestion();
            p.flipper.setDisplayedChild(1);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
