/*
 * End-to-end Robolectric tests of the games tab, reached through tab index 3 of the launched
 * dictionary activity. They cover the multiple-choice quiz, the static and bouncing letter sorts,
 * and the quit confirmation. Each game is a panel pushed on the HostActivity stack, and stack.peek
 * gives the screen in front. await polls the main looper while background work finishes, and
 * startGame opens a game with a chosen test length. saveAndList checks the saved score on the
 * scores page. drawFrame, wordLine and touch drive the game views directly and read what they
 * draw.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotor.ui.LetterSortBouncingBallView;
import com.zalnotor.ui.LetterSortStaticView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import unnamed.Ball;
import unnamed.BasePanel;
import unnamed.DictionaryTestScreen;
import unnamed.HostActivity;
import unnamed.LetterSortController;
import unnamed.McqMenuScreen;
import unnamed.MultipleChoiceFragment;
import unnamed.ScoreListPage;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Runs at most 200 rounds of idling plus a 20 ms real sleep, about 4 seconds, and stops early
     * once the condition holds. It never fails by itself, so callers assert the condition
     * afterwards. The sleep lets work on real background threads finish.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app with the given test length, opens the games tab and presses a game and then a word source. */
    private static HostActivity startGame(int questions, int gameButton, int sourceButton) throws InterruptedException {
        // The number of questions is committed before the games tab is shown.
        DictionaryActivity activity = DictionaryActivityTest.launch();
        activity.prefs.edit().putInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", questions).commit();
        activity.showTab(3);
        // tabStates holds each tab's state, and index 3 is expected to be the HostActivity of the
        // games tab.
        HostActivity games = (HostActivity) activity.tabStates.get(3);
        games.stack.peek().rootView.findViewById(gameButton).performClick();
        games.stack.peek().rootView.findViewById(sourceButton).performClick();
        return games;
    }

    /** Types a name, saves, and checks that the game closes and the scores page lists the percentage. */
    private static void saveAndList(HostActivity games, BasePanel game, int percent, int testType) throws InterruptedException {
        ((EditText) game.rootView.findViewById(ViewIds.username_field)).setText("Ann");
        // Saving is expected to close the game and put McqMenuScreen back on top of the stack.
        game.rootView.findViewById(ViewIds.button_save).performClick();
        await(() -> games.stack.peek() instanceof McqMenuScreen);
        assertTrue(games.stack.peek() instanceof McqMenuScreen);
        assertEquals("Ann", games.activity.prefs.getString("KEY_USERNAME", ""));
        // Back leaves the menu, and the new top screen is expected to have the scores button.
        games.activity.onBackPressed();
        games.stack.peek().rootView.findViewById(ViewIds.button_score).performClick();
        ScoreListPage scores = (ScoreListPage) games.stack.peek();
        // Flipper child 1 is the loaded list, so this waits until the scores have been read.
        await(() -> scores.flipper.getDisplayedChild() == 1);
        assertEquals(1, scores.items.size());
        assertEquals(1, scores.adapter.getCount());
        // Element 4 of a score row holds the test type as a string, for example "1" for the quiz,
        // 11 for the static sort and 22 for the bouncing sort.
        assertEquals(String.valueOf(testType), ((String[]) scores.items.get(0))[4]);
        LinearLayout row = (LinearLayout) scores.adapter.getView(0, null, null);
        // Child 1 of the row shows name and percentage, for example "Ann : 50%".
        assertEquals("Ann : " + percent + "%", ((TextView) row.getChildAt(1)).getText().toString());
    }

    /** Draws one frame of a game view, as the redraw tick would. */
    private static void drawFrame(View view) throws InterruptedException {
        // Waits for layout, because a zero width would make Bitmap.createBitmap throw.
        await(() -> view.getWidth() > 0);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The longest word line (the texts drawn on the top baseline) of the next frames: the one with the blinking blank shown. */
    private static String wordLine(View view, int frames) {
        String longest = "";
        for (int i = 0; i < frames; i++) {
            StringBuilder line = new StringBuilder();
            // The Canvas subclass overrides only the drawText(String, float, float, Paint)
            // overload. Text drawn with that overload at a baseline equal to the paint's text size
            // makes up the top line.
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    if (y == paint.getTextSize()) {
                        line.append(text);
                    }
                }
            });
            // Across frames the longest line is kept, because a frame that hides the blinking
            // blank draws a shorter line.
            longest = line.length() > longest.length() ? line.toString() : longest;
        }
        return longest;
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no up event, and the game assertions rely on the down
        // alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void multipleChoiceMarksAnswersAndSavesTheScore() throws Exception {
        // Two questions in the English-to-other direction give a result of 1 right and 1 wrong,
        // which is 50%.
        HostActivity games = startGame(2, ViewIds.button_mcq, ViewIds.button_mcq_en_to_other);
        MultipleChoiceFragment quiz = (MultipleChoiceFragment) games.stack.peek();
        await(() -> quiz.acceptingAnswers);
        // Flipper child 1 is the question page.
        assertEquals(1, quiz.flipper.getDisplayedChild());
        assertEquals(quiz.question.question, quiz.questionView.getText().toString());
        CheckBox[] options = {quiz.optionOne, quiz.optionTwo, quiz.optionThree, quiz.optionFour};

        options[quiz.correctIndex].performClick();
        await(() -> quiz.nextButton.getVisibility() == View.VISIBLE);
        assertEquals(1, quiz.correctCount);
        assertEquals(games.activity.correctTextColor, options[quiz.correctIndex].getCurrentTextColor());
        // After an answer is marked, the test expects another option to be disabled.
        assertTrue(!options[(quiz.correctIndex + 1) % 4].isEnabled());

        String first = quiz.question.serial;
        quiz.nextButton.performClick();
        await(() -> quiz.acceptingAnswers);
        // The serial of the question must change, so the next question is a different word.
        assertTrue(!first.equals(quiz.question.serial));
        int wrong = (quiz.correctIndex + 1) % 4;
        options[wrong].performClick();
        await(() -> quiz.nextButton.getVisibility() == View.VISIBLE);
        assertEquals(1, quiz.wrongCount);
        assertEquals(games.activity.wrongTextColor, options[wrong].getCurrentTextColor());
        assertEquals(games.activity.correctTextColor, options[quiz.correctIndex].getCurrentTextColor());
        // The score text shows both counts as two digits, here 1 right and 1 wrong.
        assertEquals("01   01", quiz.scoreView.getText().toString());

        quiz.nextButton.performClick();
        // After the last question, flipper child 2 shows the result page.
        assertEquals(2, quiz.flipper.getDisplayedChild());
        assertTrue(quiz.scoreLabel.getText().toString().contains("50"));
        saveAndList(games, quiz, 50, 1);
    }

    /** Taps the slot of the given letter, or (letter null) the first slot that is not the next hidden letter. */
    private static void touchSlot(LetterSortStaticView view, String letter) {
        // The next letter is the answer's character at the first hidden index. The chosen letter
        // must be among the slots, because the while loop below has no upper bound.
        String next = String.valueOf(view.answer.charAt(view.hiddenIndices.get(0)));
        int slot = 0;
        // With a null letter it skips slots that match the next letter. Otherwise it stops at the
        // slot that equals the letter.
        while (letter == null ? LetterSortStaticView.slots[slot].equals(next) : !LetterSortStaticView.slots[slot].equals(letter)) {
            slot++;
        }
        // Taps the middle of the slot, half a slot width above the bottom. For example, slot 2
        // with slotWidth 40 gives x = 100 and y = viewHeight - 20.
        touch(view, slot * view.slotWidth + view.slotWidth / 2f, view.viewHeight - view.slotWidth / 2f);
    }

    @Test
    public void staticLetterSortFillsTheHiddenLettersWordByWordAndSavesTheScore() throws Exception {
        HostActivity games = startGame(2, ViewIds.button_letter_sort_static, ViewIds.button_mcq_en_to_other);
        DictionaryTestScreen sort = (DictionaryTestScreen) games.stack.peek();
        await(() -> sort.viewFlipper.getDisplayedChild() == 1);
        LetterSortStaticView view = sort.letterSortView;
        int hidden = 0;
        for (int word = 0; word < 2; word++) {
            // For this word source, element 3 of a word row is the answer and element 1 is the
            // text shown on top.
            assertEquals(((String[]) sort.words.get(word))[3], view.answer);
            assertEquals(((String[]) sort.words.get(word))[1], sort.topTextView.getText().toString());
            // At least one letter of the word must be shown as a blank.
            assertTrue(view.display.indexOf("_") >= 0);
            drawFrame(view);
            // Two frames are enough to see the blank, and the drawn top line must equal display.
            assertEquals(view.display.toString(), wordLine(view, 2));
            if (word == 0) {
                // Only the first word gets one wrong tap, so wrongCount is 1 for the whole game.
                touchSlot(view, null);
                assertEquals(1, sort.wrongCount);
            }
            hidden += view.hiddenIndices.size();
            while (!view.hiddenIndices.isEmpty()) {
                // Each correct tap is expected to remove the first hidden index. Otherwise this
                // loop would not end.
                touchSlot(view, String.valueOf(view.answer.charAt(view.hiddenIndices.get(0))));
            }
            assertEquals(view.answer, view.display.toString());
            // correctCount counts every hidden letter filled so far, across words.
            assertEquals(hidden, sort.correctCount);
            assertEquals(View.VISIBLE, sort.nextButton.getVisibility());
            sort.nextButton.performClick();
        }
        assertEquals(2, sort.viewFlipper.getDisplayedChild());
        // One wrong tap gives integer division; for example, 5 hidden letters give 500 / 6 = 83.
        saveAndList(games, sort, hidden * 100 / (hidden + 1), 11);
    }

    /** The ball that a touch at (x, y) hits: the topmost one containing the point, or null. */
    private static Ball hit(LetterSortBouncingBallView view, float x, float y) {
        // Searches from the end of the list, so the last ball that contains the point counts as
        // the topmost.
        for (int i = view.balls.size() - 1; i >= 0; i--) {
            if (view.balls.get(i).bounds.contains(x, y)) {
                return view.balls.get(i);
            }
        }
        return null;
    }

    /** Touches a point whose topmost ball is (or is not) the next letter; false when there is none. */
    private static boolean touchBall(LetterSortBouncingBallView view, boolean right) {
        // The first ball in the list is taken to carry the next letter.
        String next = view.balls.get(0).letter;
        for (Ball ball : view.balls) {
            // Tries points from 30% to about 80% into each ball's bounds. A chosen point is used
            // only if its topmost ball matches the wanted case, so a ball under another one is not
            // hit.
            for (float fx = 0.3f; fx < 0.8f; fx += 0.1f) {
                for (float fy = 0.3f; fy < 0.8f; fy += 0.1f) {
                    float x = ball.bounds.left + fx * ball.bounds.width(), y = ball.bounds.top + fy * ball.bounds.height();
                    Ball top = hit(view, x, y);
                    if (top != null && top.letter.equalsIgnoreCase(next) == right) {
                        touch(view, x, y);
                        return true;
                    }
                }
            }
        }
        // False when no point qualifies. For a wrong touch this happens when every ball has the
        // next letter.
        return false;
    }

    @Test
    public void bouncingLetterSortTakesTheBallsInOrderWordByWordAndSavesTheScore() throws Exception {
        // Here the source goes from the other language to English, so element 1 of the word row is
        // the word and element 3 is the top text.
        HostActivity games = startGame(2, ViewIds.button_letter_sort_dynamic, ViewIds.button_mcq_other_to_en);
        LetterSortController sort = (LetterSortController) games.stack.peek();
        await(() -> sort.flipper.getDisplayedChild() == 1);
        LetterSortBouncingBallView view = sort.ballView;
        int hidden = 0;
        boolean wrongTouched = false;
        for (int word = 0; word < 2; word++) {
            assertEquals(((String[]) sort.wordList.get(word))[1], view.word);
            assertEquals(((String[]) sort.wordList.get(word))[3], sort.topTextView.getText().toString());
            drawFrame(view);
            // There is one ball for each hidden letter.
            assertEquals(view.hiddenIndices.size(), view.balls.size());
            // The first blank blinks once every 40 frames.
            assertEquals(view.display.toString(), wordLine(view, 40));
            // A wrong touch needs a ball with another letter than the next one.
            if (!wrongTouched && touchBall(view, false)) {
                // Only one wrong touch is made in the whole game, and only if some word offers a
                // ball with another letter.
                wrongTouched = true;
                assertEquals(1, sort.wrongCount);
            }
            hidden += view.balls.size();
            while (!view.balls.isEmpty()) {
                int left = view.balls.size();
                // When another ball covers the next one, the user waits for the balls to move apart.
                for (int frame = 0; !touchBall(view, true); frame++) {
                    assertTrue(frame < 500);
                    drawFrame(view);
                }
                // Each correct touch must remove exactly one ball.
                assertEquals(left - 1, view.balls.size());
            }
            assertEquals(view.word, view.display.toString());
            assertEquals(hidden, sort.correctCount);
            assertEquals(View.VISIBLE, sort.nextButton.getVisibility());
            sort.nextButton.performClick();
        }
        assertEquals(2, sort.flipper.getDisplayedChild());
        // The denominator grows by 1 only if a wrong touch was made. With no wrong touch the
        // result is 100.
        saveAndList(games, sort, hidden * 100 / (hidden + (wrongTouched ? 1 : 0)), 22);
    }

    @Test
    public void quittingAGameAsksFirstAndYesLeavesIt() throws Exception {
        int[] gameButtons = {ViewIds.button_mcq, ViewIds.button_letter_sort_static, ViewIds.button_letter_sort_dynamic};
        // Ten questions keep each game running while the cancel button is tested.
        HostActivity games = startGame(10, gameButtons[0], ViewIds.button_mcq_en_to_other);
        for (int game : gameButtons) {
            // The first game was already opened by startGame. The others are opened from the menu
            // that the previous back press returned to.
            if (game != gameButtons[0]) {
                games.stack.peek().rootView.findViewById(game).performClick();
                games.stack.peek().rootView.findViewById(ViewIds.button_mcq_en_to_other).performClick();
            }
            BasePanel panel = games.stack.peek();
            // The tab header is hidden while a game is running.
            assertEquals(View.GONE, games.activity.tabHeaderContainer.getVisibility());
            panel.rootView.findViewById(ViewIds.button_cancel).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Answering no must keep the same panel on top, which is checked by identity.
            assertTrue(games.stack.peek() == panel);

            panel.rootView.findViewById(ViewIds.button_cancel).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Answering yes returns to the game menu and shows the tab header again.
            assertTrue(games.stack.peek() instanceof McqMenuScreen);
            assertEquals(View.VISIBLE, games.activity.tabHeaderContainer.getVisibility());
            // Back leaves the menu for the screen with the game buttons that the next loop needs.
            games.activity.onBackPressed();
        }
    }
}
