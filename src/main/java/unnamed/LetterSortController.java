/*
 * Drives a letter-sort quiz panel. The constructor reads the direction and test options from the
 * Bundle, looks up views, builds button drawables, wires click listeners, hides the tab header,
 * locks portrait, starts an AnimationTask and posts a tick task 20 ms later on a Handler.
 * showQuestion fills the screen from pendingQuestion, which must be set first. showScore refreshes
 * the correct and wrong counts, and showFinalScore switches the flipper to the score summary.
 * onPause undoes the orientation and header changes and removes the tick task, and onDestroy hides
 * the keyboard.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnotor.ui.LetterSortBouncingBallView;
import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

public final class LetterSortController extends BasePanel {
    /**
     * containerIds get the settings-item background and buttonIds get the small variant; both
     * arrays are only read.
     */
    public static final int[] containerIds = { ViewIds.cont_0, ViewIds.cont_1, ViewIds.cont_2 };
    public static final int[] buttonIds = {
            ViewIds.button_save,
            ViewIds.button_cancel,
            ViewIds.button_pronunce,
            ViewIds.button_add_to_studyplan,
            ViewIds.button_next
    };

    public DictionaryActivity activity;
    public ViewAnimator flipper;
    /**
     * Direction read from KEY_IS_EN_TO_OTHER (true when the key is absent); it picks which TTS
     * flag, pronounce action, font and answer field are used.
     */
    public boolean enToOther;

    public int wordsType;
    public int testTypeId;

    public ArrayList wordList;
    public String promptText;
    public int position;
    public boolean bookmarked;
    public QuestionData pendingQuestion;
    public String answerText;
    /**
     * Running tallies: showScore prints them, and showFinalScore turns them into a percentage.
     */
    public int correctCount = 0;
    public int wrongCount = 0;

    public AppCompatEditText usernameField;
    public TextView scoreSummaryView;
    public TextView scoreView;
    public TextView topTextView;
    public View nextButton;
    public View bookmarkButton;
    public LetterSortBouncingBallView ballView;
    public StateListDrawable thumbsUpDrawable;
    public StateListDrawable nextDrawable;
    public StateListDrawable bookmarkAddDrawable;
    public StateListDrawable bookmarkRemoveDrawable;
    public Handler handler;
    /**
     * Posted to handler 20 ms after setup and removed in onPause; it is only created when the
     * constructor reaches its second try block.
     */
    public TaggedRunnable tickTask;

    public LetterSortController(HostActivity hostActivity, Bundle data) {
        super(hostActivity, LayoutIds.letter_sort_layout);
        // Declared outside the first try so that the second block can use them; the first catch
        // returns, so both are assigned whenever the second block runs.
        boolean engToOther;
        View pronounceView;
        try {
            DictionaryActivity dictionaryActivity = this.hostActivity;
            this.activity = dictionaryActivity;
            View contentView = this.rootView;
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; onPause sets 2,
            // SCREEN_ORIENTATION_USER, to release the lock.
            dictionaryActivity.setRequestedOrientation(1);
            try {
                // This has its own try so that a missing header does not stop the rest
                // of the setup.
                dictionaryActivity.tabHeaderContainer.setVisibility(View.GONE);
            } catch (Exception exc) {
                AppUtils.getStackTrace(exc);
            }
            dictionaryActivity.applySettingsItemBackground(contentView, containerIds);
            dictionaryActivity.applySmallSettingsItemBackground(contentView, buttonIds);
            dictionaryActivity.setTextViewCompoundButtonsAndSeekBarTextAndTintColor(contentView);
            this.flipper = (ViewAnimator) contentView.findViewById(ViewIds.main_view_flipper);
            // A missing key defaults to true, while the getInt calls below default to 0.
            engToOther = data.getBoolean("KEY_IS_EN_TO_OTHER", true);
            this.enToOther = engToOther;
            this.wordsType = data.getInt("KEY_WORDS_TYPE");
            this.testTypeId = data.getInt("KEY_TEST_TYPE_ID");
            // Starts at position 0 with the bookmark flag cleared; showQuestion later sets
            // bookmarked from each question.
            this.position = 0;
            this.bookmarked = false;

            this.usernameField = (AppCompatEditText) contentView.findViewById(ViewIds.username_field);
            this.scoreSummaryView = (TextView) contentView.findViewById(ViewIds.score_showing_view);
            this.scoreView = (TextView) contentView.findViewById(ViewIds.score_view);
            this.topTextView = (TextView) contentView.findViewById(ViewIds.top_text_view);
            pronounceView = contentView.findViewById(ViewIds.button_pronunce);
            this.nextButton = contentView.findViewById(ViewIds.button_next);
            // INVISIBLE, so the button keeps its layout space until it is shown.
            this.nextButton.setVisibility(View.INVISIBLE);
            this.bookmarkButton = contentView.findViewById(ViewIds.button_add_to_studyplan);

            LetterSortBouncingBallView bouncingBallView = (LetterSortBouncingBallView) contentView.findViewById(ViewIds.letter_sort_bouncing_ball_view);
            this.ballView = bouncingBallView;
            // Touches on the ball go to a CompatHelper that holds this controller.
            bouncingBallView.setOnBallTouchListener(new CompatHelper(this));

            int backgroundColor = dictionaryActivity.mainTextColor;
            int pressedColor = dictionaryActivity.buttonImagePressedColor;
            StateListDrawable pronounceDrawable = DrawableFactory.createStateListDrawable(dictionaryActivity, DrawableIds.home_pronounce, backgroundColor, pressedColor);
            this.nextDrawable = DrawableFactory.createStateListDrawable(dictionaryActivity, DrawableIds.home_next, backgroundColor, pressedColor);
            this.thumbsUpDrawable = DrawableFactory.createStateListDrawable(dictionaryActivity, DrawableIds.thumbs_up, backgroundColor, pressedColor);
            this.bookmarkAddDrawable = DrawableFactory.createStateListDrawable(dictionaryActivity, DrawableIds.home_bookmark_add, backgroundColor, pressedColor);
            this.bookmarkRemoveDrawable = DrawableFactory.createStateListDrawable(dictionaryActivity, DrawableIds.home_bookmark_remove, backgroundColor, pressedColor);

            pronounceView.setBackground(pronounceDrawable);
            this.nextButton.setBackground(this.nextDrawable);
            // Codes passed to ButtonClickListener here and below: 0 bookmark, 1 next, 2 pronounce
            // when English to other, 3 pronounce otherwise, 4 save, 5 cancel.
            this.bookmarkButton.setOnClickListener(new ButtonClickListener(this, 0));
            this.nextButton.setOnClickListener(new ButtonClickListener(this, 1));
        } catch (Exception exc2) {
            AppUtils.getStackTrace(exc2);
            return;
        }

        TtsManager ttsManager = this.activity.ttsManager;
        try {
            // The pronounce button appears only when TTS is available for the side it reads:
            // sourceAvailable when English to other, targetAvailable otherwise. GONE also frees
            // its layout space.
            if (engToOther) {
                if (ttsManager.sourceAvailable) {
                    pronounceView.setVisibility(View.VISIBLE);
                    pronounceView.setOnClickListener(new ButtonClickListener(this, 2));
                } else {
                    pronounceView.setVisibility(View.GONE);
                }
            } else {
                if (ttsManager.targetAvailable) {
                    pronounceView.setVisibility(View.VISIBLE);
                    pronounceView.setOnClickListener(new ButtonClickListener(this, 3));
                } else {
                    pronounceView.setVisibility(View.GONE);
                }
            }

            DictionaryActivity dictionaryActivity2 = this.activity;
            Typeface typeface = dictionaryActivity2.otherLanguageTypeface;
            int gravity = dictionaryActivity2.gravity;
            float englishTextSize = dictionaryActivity2.englishFontSize;
            float otherTextSize = dictionaryActivity2.fontSize;
            if (engToOther) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the activity's font sizes are applied
                // as pixels.
                this.topTextView.setTextSize(0, englishTextSize);
            } else {
                this.topTextView.setTypeface(typeface);
                // 16 is Gravity.CENTER_VERTICAL, OR-ed into the activity's gravity for the
                // other-language text.
                this.topTextView.setGravity(gravity | 16);
                this.topTextView.setTextSize(0, otherTextSize);
            }

            this.rootView.findViewById(ViewIds.button_save).setOnClickListener(new ButtonClickListener(this, 4));
            this.rootView.findViewById(ViewIds.button_cancel).setOnClickListener(new ButtonClickListener(this, 5));

            new AnimationTask(this, 1).execute();
            this.topTextView.setTextColor(this.activity.mainTextColor);

            this.rootView.findViewById(ViewIds.container_outer_top).setBackgroundResource(DrawableIds.bg_rounded_corners_clear_5dp);
            this.rootView.findViewById(ViewIds.container_inner_top).setBackgroundResource(DrawableIds.shadow_inner_clear_background);
            this.handler = new Handler();
            this.tickTask = new TaggedRunnable(17, this);
            // The first tick runs 20 ms after setup on the looper of the thread that ran the
            // constructor, since new Handler() binds to the current thread.
            this.handler.postDelayed(this.tickTask, 20L);
        } catch (Exception exc3) {
            AppUtils.getStackTrace(exc3);
        }
    }

    @Override
    public final void onPause() {
        try {
            DictionaryActivity dictionaryActivity = this.activity;
            // Releases the portrait lock that the constructor set.
            dictionaryActivity.setRequestedOrientation(2);
            try {
                dictionaryActivity.tabHeaderContainer.setVisibility(View.VISIBLE);
            } catch (Exception exc) {
                AppUtils.getStackTrace(exc);
            }
            // Stops pending ticks. If setup failed before handler was created, the resulting
            // NullPointerException is caught and logged below.
            this.handler.removeCallbacks(this.tickTask);
        } catch (Exception exc2) {
            AppUtils.getStackTrace(exc2);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            AppUtils.hideKeyboard(this.activity);
        } catch (Exception exc) {
            AppUtils.getStackTrace(exc);
        }
    }

    /**
     * pendingQuestion must be set; if it is null, the exception is logged and the screen keeps
     * showing the previous question.
     */
    public final void showQuestion() {
        try {
            QuestionData questionData = this.pendingQuestion;
            // promptText comes from the question's word field, not from the text placed in
            // topTextView.
            this.promptText = (String) questionData.word;
            boolean engToOther = this.enToOther;
            DictionaryActivity dictionaryActivity = this.activity;
            LetterSortBouncingBallView bouncingBallView = this.ballView;
            TextView textView = this.topTextView;
            if (engToOther) {
                // answerText is the English word either way (the shown prompt here, the answer in
                // the other direction): the study plan stores it and speech reads it as English.
                // The ball view gets the answer in both cases.
                String str = (String) questionData.prompt;
                this.answerText = str;
                textView.setText(str);
                bouncingBallView.setInfo(dictionaryActivity, (String) this.pendingQuestion.answer);
            } else {
                this.answerText = (String) questionData.answer;
                textView.setText((String) questionData.prompt);
                bouncingBallView.setInfo(dictionaryActivity, (String) this.pendingQuestion.answer);
            }
            this.bookmarked = this.pendingQuestion.bookmarked;
            // A bookmarked question shows the remove drawable and any other shows the add
            // drawable, so the button offers the opposite of the current state.
            this.bookmarkButton.setBackground(this.bookmarked ? this.bookmarkRemoveDrawable : this.bookmarkAddDrawable);
        } catch (Exception exc) {
            AppUtils.getStackTrace(exc);
        }
    }

    public final void showScore() {
        DictionaryActivity dictionaryActivity = this.activity;
        try {
            this.scoreView.setText(McqClickListener.scoreLine(dictionaryActivity, this.correctCount, this.wrongCount));
        } catch (Exception exc) {
            AppUtils.getStackTrace(exc);
        }
    }

    public final void showFinalScore() {
        try {
            // Prefills the name field with the saved KEY_USERNAME, or with empty text when none is
            // stored.
            String string = getPreferences().getString("KEY_USERNAME", "");
            this.usernameField.setText(string);
            String string2 = this.activity.getString(StringRes.message_your_score);
            // Integer percentage. Example: 7 correct and 3 wrong gives 70. With no answers the
            // score shown is 0.
            String str = String.format(string2, correctCount + this.wrongCount == 0 ? 0 : 100 * this.correctCount / (correctCount + this.wrongCount));
            this.scoreSummaryView.setText(str);
            // The flipper switches to child 2 only after both text fields are filled, so that page
            // appears complete.
            this.flipper.setDisplayedChild(2);
        } catch (Exception exc) {
            AppUtils.getStackTrace(exc);
        }
    }
}
