/*
 * Runs a letter-sorting word test inside a panel. The constructor reads the direction and test
 * settings from the Bundle, binds and styles the views, and wires click handlers tagged 0 to 5 and
 * the letter view's touch listener. It then starts an AnimationTask and posts refreshTask half a
 * second later. Once wordInfo is set, showWord puts the prompt on top and gives the answer to the
 * letter view; updateScore refreshes the running tally, and showFinalScore switches the flipper to
 * its score page. onPause undoes the portrait lock and header hiding and cancels the pending
 * refresh, and onFinish hides the keyboard.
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

import com.zalnotor.ui.LetterSortStaticView;
import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

public final class DictionaryTestScreen extends BasePanel {
   /**
    * Read from KEY_IS_EN_TO_OTHER, defaulting to true. It picks which TTS availability flag gates
    * the pronounce button, how the top text is styled, and which wordInfo field showWord keeps in
    * altText.
    */
   public boolean isEnToOther;
   public int wordsType;
   public int testTypeId;
   public final ArrayList history = new ArrayList();
   /**
    * correctCount and wrongCount feed both updateScore and the percentage in showFinalScore.
    */
   public int correctCount = 0;
   public int wrongCount = 0;
   public DictionaryActivity dictionaryActivity;
   public ViewAnimator viewFlipper;
   public ArrayList words;
   public int index;
   /**
    * Set by showWord to the prompt when isEnToOther is true, and to the answer otherwise.
    */
   public String altText;
   public AppCompatEditText nameInput;
   public TextView scoreLabel;
   public TextView scoreView;
   public TextView topTextView;
   public View nextButton;
   public View studyPlanButton;
   public LetterSortStaticView letterSortView;
   public StateListDrawable nextIcon;
   public StateListDrawable thumbsUpIcon;
   public StateListDrawable addBookmarkIcon;
   public StateListDrawable removeBookmarkIcon;
   public Handler handler;
   /**
    * Posted once, 500 ms after the constructor finishes setup; onPause removes it so that a
    * still-pending run is cancelled when the panel pauses.
    */
   public TaggedRunnable refreshTask;
   /**
    * Must be assigned before showWord runs, since showWord reads its word, prompt, answer and
    * bookmarked fields; if it is null, the exception is caught and logged there.
    */
   public QuestionData wordInfo;
   public String mainText;
   /**
    * Copied from wordInfo in showWord; it selects the remove-bookmark or add-bookmark icon for
    * studyPlanButton.
    */
   public boolean isBookmarked;
   public static final int[] contentIds;
   public static final int[] buttonIds;

   static {
      // contentIds get the settings-item background and buttonIds the smaller one; the constructor
      // applies both under rootView.
      contentIds = new int[]{ViewIds.cont_0, ViewIds.cont_1, ViewIds.cont_2};
      buttonIds = new int[]{ViewIds.button_save, ViewIds.button_cancel, ViewIds.button_pronunce, ViewIds.button_add_to_studyplan, ViewIds.button_next};
   }

   public DictionaryTestScreen(HostActivity host, Bundle bundle) {
        super(host, LayoutIds.letter_sort_static_layout);
        boolean enToOther;
        View pronounceButton;

        // If any step in this block throws, the exception is logged and the constructor returns,
        // skipping the pronounce, text and timer setup. handler and refreshTask then stay null,
        // and the NullPointerException that onPause meets is absorbed by its own catch.
        try {
            this.dictionaryActivity = activity;
            View root = rootView;
            // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; onPause sets the orientation to 2,
            // SCREEN_ORIENTATION_USER.
            this.dictionaryActivity.setRequestedOrientation(1);

            // Nested so that a failure while hiding the tab header is only logged and does not
            // abort the rest of the setup.
            try {
                this.dictionaryActivity.tabHeaderContainer.setVisibility(View.GONE);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            this.dictionaryActivity.applySettingsItemBackground(root, contentIds);
            this.dictionaryActivity.applySmallSettingsItemBackground(root, buttonIds);
            this.dictionaryActivity.setTextViewCompoundButtonsAndSeekBarTextAndTintColor(root);
            this.viewFlipper = (ViewAnimator) rootView.findViewById(ViewIds.main_view_flipper);
            enToOther = bundle.getBoolean("KEY_IS_EN_TO_OTHER", true);
            this.isEnToOther = enToOther;
            this.wordsType = bundle.getInt("KEY_WORDS_TYPE");
            this.testTypeId = bundle.getInt("KEY_TEST_TYPE_ID");
            this.index = 0;
            this.isBookmarked = false;
            this.nameInput = (AppCompatEditText) rootView.findViewById(ViewIds.username_field);
            this.scoreLabel = (TextView) rootView.findViewById(ViewIds.score_showing_view);
            this.scoreView = (TextView) rootView.findViewById(ViewIds.score_view);
            this.topTextView = (TextView) rootView.findViewById(ViewIds.top_text_view);
            pronounceButton = rootView.findViewById(ViewIds.button_pronunce);
                    this.nextButton = rootView.findViewById(ViewIds.button_next);
            // INVISIBLE: hidden but still keeping its layout space.
            this.nextButton.setVisibility(View.INVISIBLE);
                    this.studyPlanButton = rootView.findViewById(ViewIds.button_add_to_studyplan);
                    this.letterSortView = (LetterSortStaticView) rootView.findViewById(ViewIds.letter_sort_static_view);
                    this.letterSortView.setOnBallTouchListener(new TaggedWrapper(26, this));
            // Every icon below is a StateListDrawable built from the same normal and pressed
            // colours.
            int textColor = this.dictionaryActivity.mainTextColor;
            int pressedColor = this.dictionaryActivity.buttonImagePressedColor;
            StateListDrawable pronounceIcon = DrawableFactory.createStateListDrawable(this.dictionaryActivity, DrawableIds.home_pronounce, textColor, pressedColor);
            this.nextIcon = DrawableFactory.createStateListDrawable(this.dictionaryActivity, DrawableIds.home_next, textColor, pressedColor);
            this.thumbsUpIcon = DrawableFactory.createStateListDrawable(this.dictionaryActivity, DrawableIds.thumbs_up, textColor, pressedColor);
            this.addBookmarkIcon = DrawableFactory.createStateListDrawable(this.dictionaryActivity, DrawableIds.home_bookmark_add, textColor, pressedColor);
            this.removeBookmarkIcon = DrawableFactory.createStateListDrawable(this.dictionaryActivity, DrawableIds.home_bookmark_remove, textColor, pressedColor);
            pronounceButton.setBackground(pronounceIcon);
            this.nextButton.setBackground(this.nextIcon);
            // Each ClickListener gets this panel and a tag from 0 to 5 that tells the buttons
            // apart; tag 0 serves the study-plan button and tag 1 the next button.
            this.studyPlanButton.setOnClickListener(new ClickListener(this, 0));
            this.nextButton.setOnClickListener(new ClickListener(this, 1));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return;
        }

        // Both enToOther and pronounceButton are assigned by this point, because the first block
        // returns on any failure.
        DictionaryActivity dictionary = this.dictionaryActivity;
        TtsManager ttsManager = dictionary.ttsManager;

        try {
            // Pronunciation follows the direction: sourceAvailable gates tag 2 when isEnToOther is
            // true, and targetAvailable gates tag 3 otherwise. Without it, the button is GONE and
            // takes no space.
            if (enToOther) {
                if (ttsManager.sourceAvailable) {
                    pronounceButton.setVisibility(View.VISIBLE);
                    pronounceButton.setOnClickListener(new ClickListener(this, 2));
                } else {
                    pronounceButton.setVisibility(View.GONE);
                }
            } else if (ttsManager.targetAvailable) {
                pronounceButton.setVisibility(View.VISIBLE);
                pronounceButton.setOnClickListener(new ClickListener(this, 3));
            } else {
                pronounceButton.setVisibility(View.GONE);
            }

            Typeface typeface = dictionary.otherLanguageTypeface;
            int gravity = dictionary.gravity;
            float englishSize = dictionary.englishFontSize;
            float otherSize = dictionary.fontSize;
            if (enToOther) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so both font sizes are raw pixels.
                this.topTextView.setTextSize(0, englishSize);
            } else {
                this.topTextView.setTypeface(typeface);
                // 16 is Gravity.CENTER_VERTICAL, combined with the activity's gravity for
                // other-language text.
                this.topTextView.setGravity(gravity | 16);
                this.topTextView.setTextSize(0, otherSize);
            }

            View saveButton = rootView.findViewById(ViewIds.button_save);
            saveButton.setOnClickListener(new ClickListener(this, 4));
                    rootView.findViewById(ViewIds.button_cancel).setOnClickListener(new ClickListener(this, 5));
                    (new AnimationTask(this, 0)).execute();
                    this.topTextView.setTextColor(this.dictionaryActivity.mainTextColor);
            int outerBackground = DrawableIds.bg_rounded_corners_clear_5dp;
            int innerBackground = DrawableIds.shadow_inner_clear_background;
            this.rootView.findViewById(ViewIds.container_outer_top).setBackgroundResource(outerBackground);
            this.rootView.findViewById(ViewIds.container_inner_top).setBackgroundResource(innerBackground);
            this.handler = new Handler();
                    this.refreshTask = new TaggedRunnable(16, this);
            // The Handler is bound to the constructing thread's looper, so refreshTask first runs
            // there 500 ms later unless onPause removes it first.
            this.handler.postDelayed(this.refreshTask, 500L);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return;
        }
    }

    @Override
    public final void onPause() {
        try {
            // Releases the portrait lock and shows the tab header again, reversing the
            // constructor's setup.
            this.activity.setRequestedOrientation(2);

            try {
                this.activity.tabHeaderContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            // handler is null if the constructor failed early; the outer catch then logs the
            // exception.
            this.handler.removeCallbacks(this.refreshTask);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

    }

    @Override
    public final void onFinish() {
        try {
            AppUtils.hideKeyboard(this.activity);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

    }

    /**
     * Loads the current wordInfo into the views, so callers must set wordInfo first.
     */
    public final void showWord() {
        try {
            // mainText is always the word, whatever the direction.
            this.mainText = (String) this.wordInfo.word;
            boolean enToOther = this.isEnToOther;
            DictionaryActivity dictionary = this.dictionaryActivity;
            LetterSortStaticView sortView = this.letterSortView;
            TextView textView = this.topTextView;

        try {
            // Both branches show the prompt on top and hand the answer to the letter view. They
            // differ only in altText, which holds the prompt here and the answer in the other
            // direction.
            if (enToOther) {
                this.altText = (String) this.wordInfo.prompt;
                textView.setText(this.altText);
                sortView.setInfo(dictionary, (String) this.wordInfo.answer);
            } else {
                this.altText = (String) this.wordInfo.answer;
                textView.setText((String) this.wordInfo.prompt);
                sortView.setInfo(dictionary, (String) this.wordInfo.answer);
            }

            this.isBookmarked = this.wordInfo.bookmarked;
            // Items already bookmarked show the remove icon; all others show the add icon.
            this.studyPlanButton.setBackground(this.isBookmarked ? this.removeBookmarkIcon : this.addBookmarkIcon);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

    }

    public final void updateScore() {
        DictionaryActivity context = this.activity;

        try {
            this.scoreView.setText(McqClickListener.scoreLine(context, this.correctCount, this.wrongCount));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

    }

    public final void showFinalScore() {
        try {
            // Prefills the name field with the saved KEY_USERNAME, or with empty text when none is
            // stored.
            String userName = this.getPreferences().getString("KEY_USERNAME", "");
            AppCompatEditText input = this.nameInput;
            input.setText(userName);
            String format = this.activity.getString(StringIds.message_your_score);
            // Integer percentage, truncated: 7 right and 2 wrong give 700 / 9 = 77. With no
            // answers the score shown is 0.
            Object[] args = new Object[]{this.correctCount + this.wrongCount == 0 ? 0 : this.correctCount * 100 / (this.correctCount + this.wrongCount)};
            String scoreText = String.format(format, args);
            this.scoreLabel.setText(scoreText);
            this.viewFlipper.setDisplayedChild(2);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

    }
}
