/*
 * Shows a small lookup window that takes a word from a share, a text-selection action or the
 * clipboard, puts it in the input box and lists its stored meanings. onCreate themes the views,
 * gives each button its own PopupClickListener, runs a StartupTask and hides the main layout.
 * onNewIntent passes the intent to handleIntent, which gets the word through extractSharedText,
 * posts delayed RetryRunnable attempts while nothing is found, and then calls showWord. showWord
 * fills the input and calls updateMeaning, which opens the database on first use, joins the
 * distinct meanings into the text view and sets the study-plan button. onPause and onResume start
 * and stop the floating service, and onDestroy closes the database and text-to-speech.
 */
package com.eltefen.hi;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnotor.ui.ClearableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

import unnamed.AppUtils;
import unnamed.ClearTouchListener;
import unnamed.Constants;
import unnamed.ColorIds;
import unnamed.ColorUtils;
import unnamed.DictionaryDb;
import unnamed.DrawableFactory;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.PopupClickListener;
import unnamed.PrefsNames;
import unnamed.RetryRunnable;
import unnamed.SearchTextWatcher;
import unnamed.StartupTask;
import unnamed.StringRes;
import unnamed.ThemeUtils;
import unnamed.TtsManager;
import unnamed.ViewIds;
import unnamed.WordDetailsView;

public class PopupActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    public LinearLayout linearLayout;
    public ClearableEditText wordInput;
    public TextView meaningView;
    public View speakTopButton, speakButton, copyButton;
    public Button addToStudyPlanButton;
    /**
     * currentWord keeps the word as passed to showWord, before lower-casing; meaningText holds the
     * joined meanings, or null when the last lookup found none.
     */
    public String currentWord, meaningText, packageName;
    /**
     * Opened on the first updateMeaning call and closed and set to null in onDestroy.
     */
    public DictionaryDb history;
    /**
     * studyPlanSupported is fixed in onCreate from the package name; hasMultipleMeanings is reset
     * by every updateMeaning call and picks both the lookup and the study-plan check.
     */
    public boolean studyPlanSupported, hasMultipleMeanings;
    public String addToPlanLabel, removeFromPlanLabel;
    public View disableCopyScanningButton;
    /**
     * Removed while showWord sets the text itself, then added back.
     */
    public final SearchTextWatcher searchWatcher = new SearchTextWatcher(0, this);
    public SharedPreferences prefs;
    public TtsManager textToSpeech;

    /**
     * Delegates to the application, so a database opened through this activity resolves to the
     * same path as one opened through the application context.
     */
    @Override
    public final File getDatabasePath(String name) {
        return getApplication().getDatabasePath(name);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(LayoutIds.popup_activity);
            View viewPtr;
            boolean isLightTheme = false;

            // The same preferences object is read later by onPause, onResume, extractSharedText
            // and updateMeaning.
            prefs = getSharedPreferences(PrefsNames.getPrefsName(this), Context.MODE_PRIVATE);
            int theme = ThemeUtils.getThemeIndex(this, prefs);
            isLightTheme = ThemeUtils.isLightTheme(this, theme);

            meaningText = null;
            this.packageName = getPackageName();
            // Text after the last dot, e.g. "com.eltefen.hi" gives "hi"; with no dot,
            // lastIndexOf returns -1 and the whole name is kept.
            String shortPackageName = packageName.substring(packageName.lastIndexOf(".") + 1);
            textToSpeech = new TtsManager(this, shortPackageName, prefs);

            // Set true only when the package name ends with one of Constants.SUPPORTED_SUFFIXES;
            // the loop stops at the first match.
            studyPlanSupported = false;
            addToPlanLabel = getString(StringRes.add_to_study_plan);
            removeFromPlanLabel = getString(StringRes.remove_from_study_plan);
            for (int i = 0; i < Constants.SUPPORTED_SUFFIXES.length; i++) {
                if (packageName.endsWith(Constants.SUPPORTED_SUFFIXES[i])) {
                    studyPlanSupported = true;
                    break;
                }
            }

            linearLayout = findViewById(ViewIds.linearLayout);

            // Used for the meaning text and for the normal state of the three icon drawables.
            int textColor = isLightTheme ? Color.BLACK : Color.WHITE;
            int pressedImageColor = ColorUtils.getColor(this, ColorIds.ocr_drawable_pressed_color);

            wordInput = findViewById(ViewIds.et_word);
            meaningView = findViewById(ViewIds.tv_meaning);

            // A theming failure is only logged, so the rest of the setup still runs.
            try {
                ThemeUtils.applyEditTextTheme(this, wordInput, ThemeUtils.getThemeIndex(this, prefs), true);
                meaningView.setTextColor(textColor);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            findViewById(ViewIds.layout_bg).setBackground(DrawableFactory.getTintedDrawable(this, DrawableIds.popup_background, isLightTheme ? ColorIds.popup_background_light : ColorIds.popup_background_dark));

            // Each of the three icons pairs an inner view holding a state-list drawable built from
            // textColor and pressedImageColor with an outer view that has a tinted round
            // background; only the outer views get click listeners.
            viewPtr = findViewById(ViewIds.btn_text_to_speech_top);
            viewPtr.setBackground(DrawableFactory.createStateListDrawable(this, DrawableIds.home_pronounce, textColor, pressedImageColor));
            speakTopButton = findViewById(ViewIds.button_text_to_speech_top);
            speakTopButton.setBackground(DrawableFactory.getTintedDrawable(this, DrawableIds.bg_share_speak, isLightTheme ? ColorIds.popup_image_button_bg_light : ColorIds.popup_image_button_bg_dark));

            viewPtr = findViewById(ViewIds.btn_text_to_speech);
            viewPtr.setBackground(DrawableFactory.createStateListDrawable(this, DrawableIds.home_pronounce, textColor, pressedImageColor));
            speakButton = findViewById(ViewIds.button_text_to_speech);
            speakButton.setBackground(DrawableFactory.getTintedDrawable(this, DrawableIds.bg_share_speak, isLightTheme ? ColorIds.popup_image_button_bg_light : ColorIds.popup_image_button_bg_dark));

            viewPtr = findViewById(ViewIds.btn_copy);
            viewPtr.setBackground(DrawableFactory.createStateListDrawable(this, DrawableIds.copy, textColor, pressedImageColor));
            copyButton = findViewById(ViewIds.button_copy);
            copyButton.setBackground(DrawableFactory.getTintedDrawable(this, DrawableIds.bg_share_speak, isLightTheme ? ColorIds.popup_image_button_bg_light : ColorIds.popup_image_button_bg_dark));

            addToStudyPlanButton = findViewById(ViewIds.button_add_to_studyplan);
            disableCopyScanningButton = findViewById(ViewIds.button_disable_copy_scanning);

            // commit writes synchronously, so the pending flag is false in storage before the
            // listeners are set and the startup task starts.
            prefs.edit().putBoolean("KEY_IS_POPUP_ACTIVITY_PENDING", false).commit();
            // Each button gets its own PopupClickListener with a distinct index from 0 to 6; the
            // touch listener on the main layout uses index 2 of ClearTouchListener.
            findViewById(ViewIds.main_layout).setOnTouchListener(new ClearTouchListener(2, this));
            findViewById(ViewIds.button_close).setOnClickListener(new PopupClickListener(this, 0));
            findViewById(ViewIds.button_details).setOnClickListener(new PopupClickListener(this, 1));
            addToStudyPlanButton.setOnClickListener(new PopupClickListener(this, 2));
            disableCopyScanningButton.setOnClickListener(new PopupClickListener(this, 3));
            speakTopButton.setOnClickListener(new PopupClickListener(this, 4));
            speakButton.setOnClickListener(new PopupClickListener(this, 5));
            copyButton.setOnClickListener(new PopupClickListener(this, 6));

            // For the package com.eltefen.hi the argument is " 'EN'/'HI'", with the upper-casing
            // fixed to the English locale.
            wordInput.setHint(String.format(getString(StringRes.enter_word_here), " 'EN'/'" + shortPackageName.toUpperCase(Locale.ENGLISH) + "'"));

            new StartupTask(this, 1).execute();
            AppUtils.hideLayout(linearLayout);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // history is null when no lookup has run; setting it to null afterwards stops a second
            // close.
            if (history != null) {
                history.close();
                history = null;
            }
            // This sits in the same try as the database close, so an exception from close skips
            // the text-to-speech shutdown.
            textToSpeech.shutdownTts();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        super.onDestroy();
    }

    /**
     * A new intent reaching the open popup is processed with 20 delayed retries allowed.
     */
    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        handleIntent(newIntent, 20);
    }

    /**
     * When the icon-on-other-apps preference is on and overlay permission is present, the floating
     * service is started as the popup leaves the foreground, unless it is already running.
     */
    @Override
    public final void onPause() {
        try {
            SharedPreferences pref = prefs;
            if (pref.getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault) && !AppUtils.isOverlayPermissionMissing(this)) {
                if (!AppUtils.isFloatingServiceRunning(this))
                    startService(new Intent(this, FloatingViewAndClipboardService.class));
            }
            super.onPause();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Under the same condition as onPause, a running floating service is stopped while the popup
     * is in front.
     */
    @Override
    public final void onResume() {
        try {
            SharedPreferences pref = prefs;
            if (pref.getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault) && !AppUtils.isOverlayPermissionMissing(this)) {
                if (AppUtils.isFloatingServiceRunning(this)) {
                    stopService(new Intent(this, FloatingViewAndClipboardService.class));
                }
            }
            super.onResume();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Returns the word carried by the intent, or null when the action is not one of the three
     * handled or nothing could be read; an exception, such as missing extras on ACTION_SEND, is
     * logged and leaves whatever was found so far.
     */
    public final String extractSharedText(Intent intent) {
        String sharedWord = null;
        try {
            boolean fromDefaultNotification = false;
            Bundle extras = intent.getExtras();
            String action = intent.getAction();
            if (Intent.ACTION_SEND.equals(action)) {
                // When this flag is true the text extra is ignored and the clipboard is read
                // further down instead.
                fromDefaultNotification = extras.getBoolean("KEY_IS_DEAULT_NOTIFICATION", false);
                if (!fromDefaultNotification) {
                    sharedWord = extras.containsKey(Intent.EXTRA_TEXT) ? AppUtils.extractSearchText(extras.getString(Intent.EXTRA_TEXT), true) : null;
                }
            } else if (Intent.ACTION_PROCESS_TEXT.equals(action)) {
                // Selected text from another app's text-selection menu; this branch returns at
                // once and skips the clipboard step below.
                sharedWord = extras.containsKey(Intent.EXTRA_PROCESS_TEXT) ? AppUtils.extractSearchText(extras.getString(Intent.EXTRA_PROCESS_TEXT), true) : null;
                return sharedWord;
            } else if ("com.eltefen.hi.action.clipboard_popup".equals(action)) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                sharedWord = AppUtils.getCopiedWord(clipboard, this, prefs, true);
                return sharedWord;
            } else {
                return sharedWord;
            }
            // Reached only for ACTION_SEND; the current time in milliseconds is stored under
            // KEY_FINISH_MAIN_APP before the clipboard is read.
            if (fromDefaultNotification) {
                prefs.edit().putLong("KEY_FINISH_MAIN_APP", System.currentTimeMillis()).commit();
                // One clipboard read without blocking; handleIntent posts any further attempts.
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    sharedWord = AppUtils.getCopiedWord(clipboard, this, prefs, true);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return sharedWord;
    }

    /**
     * Calling this with "" clears the box and the meaning view and disables the study-plan button
     * when the lookup finds nothing.
     */
    public final void showWord(String searchWord) {
        try {
            currentWord = searchWord;
            wordInput.removeTextChangedListener(searchWatcher);
            // The box shows the lower-cased word unless it is blank, so for "Apple" it shows
            // "apple" while currentWord stays "Apple".
            wordInput.setText(AppUtils.lowerCaseIfNotBlank(searchWord));
            // Puts the cursor after the last character.
            wordInput.setSelection(wordInput.length());

            updateMeaning(currentWord);

            wordInput.addTextChangedListener(searchWatcher);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Trims the word, looks it up with the history limit from preferences (default 10000), writes
     * the meanings to meaningView and sets the study-plan button's state and label.
     */
    public final void updateMeaning(String word) {
        try {
            JSONArray rows = null;
            if (word != null) {
                if (word.length() > 0) {
                    word = word.trim();
                }
            }
            SharedPreferences pref = prefs;
            int maxHistoryDbLimit = pref.getInt("KEY_MAX_NUMBER_OF_HISTORY_ENTRY", 10000);
            // If creation fails, history stays null and the lookup below throws; the outer handler
            // logs it and the meaning view is left as it was.
            try {
                if (history == null)
                    history = new DictionaryDb(this, 17);
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
            // With study-plan support the English lookup is tried first and kept only when it
            // returns more than one entry; otherwise the other lookup replaces it. Without
            // support, a match of LETTER_PATTERN alone picks the English lookup.
            if (studyPlanSupported) {
                rows = history.lookupEngWordJson(maxHistoryDbLimit, word);
                if (rows.length() > 1) {
                    hasMultipleMeanings = true;
                } else {
                    hasMultipleMeanings = false;
                    rows = history.lookupOtherWordJson(maxHistoryDbLimit, word);
                }
            } else {
                hasMultipleMeanings = WordDetailsView.LETTER_PATTERN.matcher(word).find();
                if (hasMultipleMeanings) {
                    rows = history.lookupEngWordJson(maxHistoryDbLimit, word);
                } else {
                    rows = history.lookupOtherWordJson(maxHistoryDbLimit, word);
                }
            }
            meaningText = null;
            // Index 0 of the result is skipped. Repeated meanings are dropped and at most 20
            // distinct ones are joined with ", ": rows ["x", "a", "b", "a"] give "a, b".
            if (rows != null && rows.length() > 1) {
                ArrayList<String> list = new ArrayList<String>();
                String meaning;
                for (int i = 1; i < rows.length(); i++) {
                    meaning = rows.getString(i);
                    if (list.contains(meaning)) {
                        continue;
                    }
                    list.add(meaning);
                    if (meaningText == null) {
                        meaningText = meaning;
                    } else {
                        meaningText = meaningText.concat(", ").concat(meaning);
                    }
                    if (list.size() >= 20) {
                        break;
                    }
                }
                // The button is enabled only when at least one meaning was found; its label shows
                // removal when the word is already in the plan, checked against the English or the
                // other table to match the lookup used.
                addToStudyPlanButton.setEnabled(true);
                if (hasMultipleMeanings) {
                    if (!history.isInStudyPlan(word)) {
                        addToStudyPlanButton.setText(addToPlanLabel);
                    } else {
                        addToStudyPlanButton.setText(removeFromPlanLabel);
                    }
                } else if (!history.isInStudyPlanOther(word)) {
                    addToStudyPlanButton.setText(addToPlanLabel);
                } else {
                    addToStudyPlanButton.setText(removeFromPlanLabel);
                }
            } else {
                addToStudyPlanButton.setEnabled(false);
            }
            // No meanings shows an empty string rather than the previous result.
            meaningView.setText(meaningText == null ? "" : meaningText);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * A word found is shown at once; otherwise, while numberOfRetries is above zero, a
     * RetryRunnable carrying the intent and the count is posted on wordInput 50 ms later, and when
     * none are left an empty word is shown.
     */
    public final void handleIntent(Intent intent, int numberOfRetries) {
        try {
            String sharedWord = extractSharedText(intent);
            if (sharedWord != null) {
                showWord(sharedWord);
            } else if (numberOfRetries > 0) {
                wordInput.postDelayed(new RetryRunnable(this, intent, numberOfRetries, 5), 50);
            } else {
                showWord("");
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
