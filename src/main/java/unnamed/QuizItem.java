package unnamed;

/**
 * One multiple-choice question of the games: the asked word, its answer, three wrong options,
 * the English word's serial and whether that word is in the study plan.
 */
public final class QuizItem {
    public String question;
    public String answer;
    public String option1;
    public String option2;
    public String option3;
    public String serial;
    public boolean inStudyPlan;
}
