/*
 * Runs a four-option multiple-choice quiz inside a panel of the dictionary activity. The
 * constructor locks portrait orientation, reads the direction and test settings from the bundle,
 * builds button drawables, wires listeners and styles the question and options by direction. It
 * then starts a PanelTask while acceptingAnswers is false. showQuestion puts the correct answer in
 * a random slot, fills the options and reopens input. Checking an option disables all four and
 * passes its slot index to an AnswerTask. correctCount and wrongCount feed both updateScore and
 * the percentage in showResult, and unlockOrientation reverses the orientation lock and header
 * change.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;

import com.eltefen.hi.DictionaryActivity;

import java.util.ArrayList;

public final class MultipleChoiceFragment extends BasePanel implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
   public static final int[] BUTTON_IDS;
   public static final int[] CONT_IDS;
   public DictionaryActivity activity;
   /**
    * Gates answer input: onCheckedChanged and onClick ignore input while it is false. The
    * constructor clears it before starting its task, and showQuestion sets it after the options
    * are filled.
    */
   public boolean acceptingAnswers = true;
   public StateListDrawable bookmarkAddDrawable;
   public View bookmarkButton;
   public StateListDrawable bookmarkRemoveDrawable;
   public boolean bookmarked;
   public int correctCount = 0;
   /**
    * Slot, 0 to 3, where showQuestion inserts the correct answer into optionTexts. Submitted slot
    * indices use the same numbering.
    */
   public int correctIndex = 0;
   public boolean enToOther;
   public ViewAnimator flipper;
   public ArrayList items;
   public String meaning;
   public StateListDrawable nextDrawable;
   public View nextButton;
   public CheckBox optionFour;
   public CheckBox optionOne;
   public CheckBox optionThree;
   public CheckBox optionTwo;
   /**
    * Texts of the four options in display order, cleared and rebuilt on every showQuestion call.
    */
   public final ArrayList optionTexts = new ArrayList<>();
   public int pageIndex;
   public TextView questionView;
   public QuizItem question;
   public TextView scoreLabel;
   public TextView scoreView;
   public StateListDrawable thumbsUpDrawable;
   public int testTypeId;
   public int wordsType;
   public int wrongCount = 0;
   public AppCompatEditText usernameView;
   public String word;

   static {
      // Both id arrays are handed to the activity's background styling in the constructor.
      CONT_IDS = new int[]{ViewIds.cont_0, ViewIds.cont_1, ViewIds.cont_2, ViewIds.cont_3, ViewIds.cont_4};
      BUTTON_IDS = new int[]{ViewIds.button_save, ViewIds.button_cancel, ViewIds.button_pronunce, ViewIds.button_add_to_studyplan,
            ViewIds.button_next};
   }

   /**
    * Setup is split into two try blocks. If the first fails, the error is logged and the
    * constructor returns before the options are wired, which also guarantees that enToOther and
    * pronounceButton are assigned when the second block reads them. If the second fails, the error
    * is logged after the try and the panel stays partly set up.
    */
   public MultipleChoiceFragment(HostActivity host, Bundle bundle) {
      super(host, LayoutIds.mcq_layout);
      boolean enToOther;
      View pronounceButton;
      Exception error;
      try {
         this.activity = this.dictionaryActivity;
         View root = this.rootView;
         // Orientation 1 requests portrait. unlockOrientation later requests 2, the user's choice,
         // and shows the header again.
         this.activity.setRequestedOrientation(1);
         try {
            // Has its own try, so a failure to hide the header is only logged and setup continues.
            this.activity.tabHeaderContainer.setVisibility(View.GONE);
         } catch (Exception e) {
            AppUtils.getStackTrace(e);
         }
         this.activity.applySettingsItemBackground(root, CONT_IDS);
         this.activity.applySmallSettingsItemBackground(root, BUTTON_IDS);
         this.activity.setTextViewCompoundButtonsAndSeekBarTextAndTintColor(root);
         this.flipper = (ViewAnimator) this.rootView.findViewById(ViewIds.main_view_flipper);
         // Defaults to true when the bundle lacks the key.
         enToOther = bundle.getBoolean("KEY_IS_EN_TO_OTHER", true);
         this.enToOther = enToOther;
         this.wordsType = bundle.getInt("KEY_WORDS_TYPE");
         this.testTypeId = bundle.getInt("KEY_TEST_TYPE_ID");
         this.pageIndex = 0;
         this.bookmarked = false;
         this.usernameView = (AppCompatEditText) this.rootView.findViewById(ViewIds.username_field);
         this.scoreLabel = (TextView) this.rootView.findViewById(ViewIds.score_showing_view);
         this.scoreView = (TextView) this.rootView.findViewById(ViewIds.score_view);
         this.questionView = (TextView) this.rootView.findViewById(ViewIds.top_text_view);
         pronounceButton = this.rootView.findViewById(ViewIds.button_pronunce);
         this.nextButton = this.rootView.findViewById(ViewIds.button_next);
         this.bookmarkButton = this.rootView.findViewById(ViewIds.button_add_to_studyplan);
         int textColor = this.activity.mainTextColor;
         int pressedColor = this.activity.buttonImagePressedColor;
         StateListDrawable pronounceDrawable = DrawableFactory.createStateListDrawable(this.activity, DrawableIds.home_pronounce, textColor, pressedColor);
         this.nextDrawable = DrawableFactory.createStateListDrawable(this.activity, DrawableIds.home_next, textColor, pressedColor);
         this.thumbsUpDrawable = DrawableFactory.createStateListDrawable(this.activity, DrawableIds.thumbs_up, textColor, pressedColor);
         // Both bookmark drawables are kept so that showQuestion can swap the bookmark button's
         // background for each question without rebuilding them.
         this.bookmarkAddDrawable = DrawableFactory.createStateListDrawable(this.activity, DrawableIds.home_bookmark_add, textColor, pressedColor);
         this.bookmarkRemoveDrawable = DrawableFactory.createStateListDrawable(this.activity, DrawableIds.home_bookmark_remove, textColor, pressedColor);
         pronounceButton.setBackground(pronounceDrawable);
         this.nextButton.setBackground(this.nextDrawable);
         this.bookmarkButton.setOnClickListener(new McqClickListener(this, 0));
         // INVISIBLE, not GONE, so the button keeps its space in the layout while hidden.
         this.nextButton.setVisibility(View.INVISIBLE);
         this.nextButton.setOnClickListener(new McqClickListener(this, 1));
      } catch (Exception e) {
         error = e;
         AppUtils.getStackTrace(error);
         return;
      }

      TtsManager dictionaryManager = this.activity.ttsManager;
      try {
         // Visibility depends on the direction. enToOther checks sourceAvailable and wires
         // listener kind 2, while the other direction checks targetAvailable and wires kind 3.
         // GONE also frees the button's layout space.
         if (enToOther) {
            if (dictionaryManager.sourceAvailable) {
               pronounceButton.setVisibility(View.VISIBLE);
               pronounceButton.setOnClickListener(new McqClickListener(this, 2));
            } else {
               pronounceButton.setVisibility(View.GONE);
            }
         } else if (dictionaryManager.targetAvailable) {
            pronounceButton.setVisibility(View.VISIBLE);
            pronounceButton.setOnClickListener(new McqClickListener(this, 3));
         } else {
            pronounceButton.setVisibility(View.GONE);
         }

         this.optionOne = (CheckBox) this.rootView.findViewById(ViewIds.option_one);
         this.optionTwo = (CheckBox) this.rootView.findViewById(ViewIds.option_two);
         this.optionThree = (CheckBox) this.rootView.findViewById(ViewIds.option_three);
         this.optionFour = (CheckBox) this.rootView.findViewById(ViewIds.option_four);
         // All four options report to this panel's onCheckedChanged, which maps each view id to
         // slot 0 to 3.
         this.optionOne.setOnCheckedChangeListener(this);
         this.optionTwo.setOnCheckedChangeListener(this);
         this.optionThree.setOnCheckedChangeListener(this);
         this.optionFour.setOnCheckedChangeListener(this);
         Typeface typeface = this.activity.otherLanguageTypeface;
         int gravity = this.activity.gravity;
         float englishSize = this.activity.englishFontSize;
         float fontSize = this.activity.fontSize;
         // The side that gets otherLanguageTypeface uses fontSize, and the other side uses
         // englishFontSize. Unit 0 makes the sizes raw pixels, and gravity | 16 adds
         // Gravity.CENTER_VERTICAL to the activity's gravity.
         if (enToOther) {
            this.optionOne.setTypeface(typeface);
            this.optionTwo.setTypeface(typeface);
            this.optionThree.setTypeface(typeface);
            this.optionFour.setTypeface(typeface);
            this.questionView.setTextSize(0, englishSize);
            this.optionOne.setTextSize(0, fontSize);
            this.optionTwo.setTextSize(0, fontSize);
            this.optionThree.setTextSize(0, fontSize);
            this.optionFour.setTextSize(0, fontSize);
            int optionGravity = gravity | 16;
            this.optionOne.setGravity(optionGravity);
            this.optionTwo.setGravity(optionGravity);
            this.optionThree.setGravity(optionGravity);
            this.optionFour.setGravity(optionGravity);
         } else {
            this.questionView.setTypeface(typeface);
            this.questionView.setGravity(gravity | 16);
            this.questionView.setTextSize(0, fontSize);
            this.optionOne.setTextSize(0, englishSize);
            this.optionTwo.setTextSize(0, englishSize);
            this.optionThree.setTextSize(0, englishSize);
            this.optionFour.setTextSize(0, englishSize);
         }

         // Cleared before the task starts, so check changes are ignored until showQuestion reopens
         // input.
         this.acceptingAnswers = false;
         this.rootView.findViewById(ViewIds.button_save).setOnClickListener(new McqClickListener(this, 4));
         this.rootView.findViewById(ViewIds.button_cancel).setOnClickListener(new McqClickListener(this, 5));
         new PanelTask(this, 2).execute();
         this.questionView.setTextColor(this.activity.mainTextColor);
         this.rootView.findViewById(ViewIds.container_outer_top).setBackgroundResource(DrawableIds.bg_rounded_corners_clear_5dp);
         this.rootView.findViewById(ViewIds.container_inner_top).setBackgroundResource(DrawableIds.shadow_inner_clear_background);
         this.rootView.findViewById(ViewIds.mcq_outer_layout).setBackgroundResource(DrawableIds.bg_rounded_corners_clear_5dp);
         this.rootView.findViewById(ViewIds.mcq_inner_layout).setBackgroundResource(DrawableIds.shadow_inner_clear_background);
         return;
      } catch (Exception e) {
         error = e;
      }
      AppUtils.getStackTrace(error);
   }

   /**
    * Shows the score page, child 2 of the flipper, with the stored username prefilled.
    */
   public final void showResult() {
      try {
         String username = this.getPreferences().getString("KEY_USERNAME", "");
         this.usernameView.setText(username);
         String scoreFormat = this.dictionaryActivity.getString(StringIds.message_your_score);
         Object[] formatArgs = new Object[1];
         int correct = this.correctCount;
         // Integer percentage rounded down: 7 correct and 3 wrong give 700 / 10 = 70, and 2 and 1
         // give 200 / 3 = 66. With no answers, the division by zero throws, the catch logs it and
         // the score page is not shown.
         formatArgs[0] = correct * 100 / (correct + this.wrongCount);
         String scoreText = String.format(scoreFormat, formatArgs);
         this.scoreLabel.setText(scoreText);
         this.flipper.setDisplayedChild(2);
      } catch (Exception e) {
         AppUtils.getStackTrace(e);
      }

   }

   /**
    * Passes the option slot, 0 to 3, to a new AnswerTask. A failure to start the task is logged.
    */
   public final void submitAnswer(int answerIndex) {
      try {
         (new AnswerTask(this, answerIndex)).execute();
      } catch (Exception e) {
         AppUtils.getStackTrace(e);
      }

   }

   /**
    * Hides the soft keyboard when the panel exits. Errors are logged.
    */
   @Override
   public final void exit() {
      try {
         AppUtils.hideKeyboard(this.dictionaryActivity);
      } catch (Exception e) {
         AppUtils.getStackTrace(e);
      }

   }

   public final void showQuestion() {
      try {
         // Math.random() is below 1, so the cast yields 0 to 3. For example, 0.62 * 4 = 2.48 gives
         // slot 2.
         this.correctIndex = (int)(Math.random() * 4.0);
         this.optionTexts.clear();
         // Unchecking fires onCheckedChanged with isChecked false, which it ignores, so this reset
         // never submits an answer.
         this.optionOne.setChecked(false);
         this.optionTwo.setChecked(false);
         this.optionThree.setChecked(false);
         this.optionFour.setChecked(false);
         // Re-enables the options that onCheckedChanged disabled after the previous pick.
         this.optionOne.setEnabled(true);
         this.optionTwo.setEnabled(true);
         this.optionThree.setEnabled(true);
         this.optionFour.setEnabled(true);
         this.optionOne.setTextColor(this.activity.mainTextColor);
         this.optionTwo.setTextColor(this.activity.mainTextColor);
         this.optionThree.setTextColor(this.activity.mainTextColor);
         this.optionFour.setTextColor(this.activity.mainTextColor);
         this.optionTexts.add(this.question.option1);
         this.optionTexts.add(this.question.option2);
         this.optionTexts.add(this.question.option3);
         // Inserting shifts later distractors to the right: with correctIndex 1, the list becomes
         // option1, answer, option2, option3. Index 3 is valid because three items are already
         // present.
         this.optionTexts.add(this.correctIndex, this.question.answer);
         this.word = this.question.serial;
         // The direction decides what is transliterated. enToOther shows the question as is and
         // transliterates the options, while the other direction transliterates the question and
         // shows the options raw. meaning keeps either the question text or the answer to match.
         if (this.enToOther) {
            this.meaning = this.question.question;
            this.questionView.setText(this.meaning);
            this.optionOne.setText(this.activity.transliterate((String)this.optionTexts.get(0)));
            this.optionTwo.setText(this.activity.transliterate((String)this.optionTexts.get(1)));
            this.optionThree.setText(this.activity.transliterate((String)this.optionTexts.get(2)));
            this.optionFour.setText(this.activity.transliterate((String)this.optionTexts.get(3)));
         } else {
            this.meaning = this.question.answer;
            this.questionView.setText(this.activity.transliterate(this.question.question));
            this.optionOne.setText((CharSequence)this.optionTexts.get(0));
            this.optionTwo.setText((CharSequence)this.optionTexts.get(1));
            this.optionThree.setText((CharSequence)this.optionTexts.get(2));
            this.optionFour.setText((CharSequence)this.optionTexts.get(3));
         }

         // The bookmark icon follows inStudyPlan, showing the remove icon when the question is
         // already in the plan and the add icon otherwise.
         boolean isBookmarked = this.question.inStudyPlan;
         this.bookmarked = isBookmarked;
         StateListDrawable bookmarkDrawable;
         if (isBookmarked) {
            bookmarkDrawable = this.bookmarkRemoveDrawable;
         } else {
            bookmarkDrawable = this.bookmarkAddDrawable;
         }

         this.bookmarkButton.setBackground(bookmarkDrawable);
         // Input reopens only after all four options hold the new question's texts.
         this.acceptingAnswers = true;
      } catch (Exception e) {
         AppUtils.getStackTrace(e);
      }

   }

   @Override
   public final void unlockOrientation() {
      try {
         DictionaryActivity host = this.dictionaryActivity;
         // The header step below has its own try, so a failure there is logged after the
         // orientation request has already been made.
         host.setRequestedOrientation(2);

         try {
            host.tabHeaderContainer.setVisibility(View.VISIBLE);
         } catch (Exception e) {
            AppUtils.getStackTrace(e);
         }
      } catch (Exception e) {
         AppUtils.getStackTrace(e);
      }

   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      try {
         // Acts only when an option becomes checked while input is open. Disabling all four at
         // once lets only the first pick count until showQuestion re-enables them.
         if (this.acceptingAnswers && isChecked) {
            this.optionOne.setEnabled(false);
            this.optionTwo.setEnabled(false);
            this.optionThree.setEnabled(false);
            this.optionFour.setEnabled(false);
            // View ids map to slots 0 to 3 in the same order as optionTexts, so the slot lines up
            // with correctIndex.
            int id = button.getId();
            if (id == ViewIds.option_one) {
               this.submitAnswer(0);
            } else if (id == ViewIds.option_two) {
               this.submitAnswer(1);
            } else if (id == ViewIds.option_three) {
               this.submitAnswer(2);
            } else if (id == ViewIds.option_four) {
               this.submitAnswer(3);
            }
         }
      } catch (Exception e) {
         AppUtils.getStackTrace(e);
      }

   }

   @Override
   public final void onClick(View view) {
      // Uses the same id-to-slot mapping as onCheckedChanged but leaves the options enabled and
      // relies on acceptingAnswers alone.
      if (this.acceptingAnswers) {
         int id = view.getId();
         if (id == ViewIds.option_one) {
            this.submitAnswer(0);
         } else if (id == ViewIds.option_two) {
            this.submitAnswer(1);
         } else if (id == ViewIds.option_three) {
            this.submitAnswer(2);
         } else if (id == ViewIds.option_four) {
            this.submitAnswer(3);
         }
      }

   }

   public final void updateScore() {
      DictionaryActivity host = this.dictionaryActivity;

      try {
         // The score line comes from McqClickListener.scoreLine, built from the current counts.
         this.scoreView.setText(McqClickListener.scoreLine(host, this.correctCount, this.wrongCount));
      } catch (Exception e) {
         AppUtils.getStackTrace(e);
      }

   }
}
