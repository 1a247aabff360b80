package unnamed;

/**
 * One letter-sort question, built from a quiz row [serial, English, in study plan, other]: word is
 * the serial, prompt the shown text and answer the word to sort.
 */
public final class QuestionData {
    public Object word;
    public Object prompt;
    public Object answer;
    public boolean bookmarked;

    /**
     * Builds the question from a row. From English the prompt is the English word and the answer
     * the other-language word; the other way round they swap.
     */
    public QuestionData(String[] row, boolean enToOther) {
        this.word = row[0];
        this.prompt = enToOther ? row[1] : row[3];
        this.answer = enToOther ? row[3] : row[1];
        this.bookmarked = "1".equals(row[2]);
    }
}
