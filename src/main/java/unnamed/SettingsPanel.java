/*
 * Builds the settings screen for the dictionary app and keeps its controls in step with stored
 * preferences. The constructor fills every control from SharedPreferences or from state held on
 * the activity. It shows or hides option groups depending on the layout mode, OS version, OCR
 * availability, current language and the number of text-to-speech locales. Only after a control's
 * state is set does it attach that control's listener. The panel callbacks handle the back key,
 * the panel being shown, and outside changes to one preference. The two result handlers turn a
 * chosen image into a background bitmap sized to the main view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotor.ui.NumberPicker;
import com.eltefen.hi.DictionaryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Settings panel whose controls are found in the settings layout and wired up once, when the panel
 * is constructed.
 */
public final class SettingsPanel extends BasePanel {
	/**
	 * 12-hour clock with an AM/PM marker in US locale, so hour 15, minute 0 is shown as "03:00 PM"
	 * on a notification-time button.
	 */
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm aa", Locale.US);
    /**
     * Position i stands for (i + 1) * 10 questions, which is why the constructor selects index
     * value / 10 - 1.
     */
    public static final String[] QUESTION_COUNTS = {"10", "20", "30", "40", "50", "60", "70", "80", "90", "100"};
    /**
     * Entries are parsed with Integer.parseInt and compared to the activity's current history size
     * to find the spinner position, so each entry must stay a plain integer string.
     */
    public static final String[] HISTORY_LIMITS = {"50", "100", "200", "500", "1000", "2000", "10000"};
    
    /**
     * Assigned from mainActivity at the start of the constructor; all later setup reads layout
     * flags, language and TTS state through it.
     */
    public DictionaryActivity activity;
        
    /**
     * One outer try wraps the whole setup, so an exception at any step is only logged and every
     * control after that step keeps its layout defaults with no listener attached. Throughout,
     * setChecked, setSelection and setProgress run before the matching listener is attached,
     * because Android calls an attached checked-change listener when setChecked changes the state.
     * In this file, SettingsSwitchListener codes 0 to 26 and ClickListener2 codes 0 to 9 are each
     * used exactly once.
     */
    public SettingsPanel(HostActivity host) {
    	super(host, LayoutIds.settings);
    	try {
    		activity = mainActivity;
    		// Styles the ids listed in CONTROL_IDS and KEYBOARD_BUTTON_IDS before any visibility
    		// is changed. Those static arrays are already initialised even though they are
    		// declared at the end of the class.
    		activity.applySettingsItemBackground(rootView, CONTROL_IDS);
    		activity.applySmallSettingsItemBackground(rootView, KEYBOARD_BUTTON_IDS);
    		activity.setTextViewCompoundButtonsAndSeekBarTextAndTintColor(rootView);
            findView(ViewIds.container_detect_language_options).setVisibility(activity.useSpecialLayout ? View.GONE : View.VISIBLE);
            CheckBox cb = (CheckBox)findView(ViewIds.check_box_compact_design);
            cb.setChecked(activity.useAltLayout);
            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));
            cb = (CheckBox)findView(ViewIds.check_box_auto_suggestion);
            cb.setChecked(getPrefs().getBoolean("KEY_AUTO_SEARCH_ON_OFF", true));
            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 12));
            if (!activity.useSpecialLayout) {
                detectLanguageBox = (CheckBox)findView(ViewIds.check_box_detect_language);
	            detectLanguageBox.setChecked(getPrefs().getBoolean("KEY_AUTO_DETECT_LANGUAGE_ON_OFF", true));
	            // The detection box still gets its stored state and a listener, but it stays
	            // hidden even when its container is visible.
	            detectLanguageBox.setVisibility(View.GONE);
	            detectLanguageBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 19));
	            
	            cb = (CheckBox)findView(ViewIds.check_box_eanble_custom_keyboard);
	            // The built-in keyboard option is visible only in the legacy layout. Outside that
	            // layout it is left unchecked and gets no listener.
	            cb.setVisibility(activity.legacyLayout ? View.VISIBLE : View.GONE);
	            if (activity.legacyLayout) {
		            cb.setChecked(getPrefs().getBoolean("KEY_ENABLE_BUILTIN_KEYBOARD", false));
		            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 20));
	            }
	            
	            showLanguageSelectorBox =  (CheckBox)findView(ViewIds.check_box_show_language_selector);
	            showLanguageSelectorBox.setVisibility(activity.useSpecialLayout ? View.GONE : View.VISIBLE);
	            if (!activity.useSpecialLayout) {
	            	showLanguageSelectorBox.setChecked(getPrefs().getBoolean("KEY_SHOW_LANGUAGE_SELECTOR", true));
	            	showLanguageSelectorBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 22));
	            }
            }
            
            showNotifBarBox = (CheckBox)findView(ViewIds.check_box_show_on_notification_bar);
            // The box shows as checked only when notification permission is granted and the stored
            // flag is true, so missing permission shows it unchecked whatever was saved.
            showNotifBarBox.setChecked(AppUtils.hasNotificationPermission(activity) && getPrefs().getBoolean("SHOW_ICON_ON_NOTIF_BAR", true));
            
            showPauseButtonBox = (CheckBox)findView(ViewIds.check_box_show_pause_button_on_notification_bar);
            showPauseButtonBox.setChecked(getPrefs().getBoolean("SHOW_PAUSE_BUTTONS_ON_NOTIFICATION_BAR", true));
            // The pause-button option is visible only while the notification-bar box is checked.
            showPauseButtonBox.setVisibility(showNotifBarBox.isChecked() ? View.VISIBLE : View.GONE);
                        
            showIconOnOtherAppsBox = (CheckBox)findView(ViewIds.check_box_show_icon_on_other_apps);
            
            // The default comes from Constants rather than a literal. onPreferenceChanged reloads
            // this same key with the same default.
            showIconOnOtherAppsBox.setChecked(getPrefs().getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault));
            
            showNotifBarBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 23));
            showPauseButtonBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 24));
            showIconOnOtherAppsBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 25));
                        
            cb =  (CheckBox)findView(ViewIds.check_box_night_mode_force_dark_theme);
			// The force-dark option is hidden on devices whose lower-cased Build.MANUFACTURER
			// contains the given text. It is still checked and wired there.
			cb.setVisibility(Build.MANUFACTURER.toLowerCase().contains("realme") ? View.GONE : View.VISIBLE);
			cb.setChecked(getPrefs().getBoolean("KEY_FORCE_DARK_NIGHT_MODE", true));
			cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 26));
            
			copyScannerBox = (CheckBox)findView(ViewIds.check_box_copy_scanner);
			copyPopupBox = (CheckBox)findView(ViewIds.check_box_show_copied_as_popup);
			copyScannerGroup =  (RadioGroup)findView(ViewIds.radio_group_copy_scanner);
			copyScannerBox.setChecked(getPrefs().getBoolean("ENABLE_COPY_SCANNER", true));
			copyPopupBox.setChecked(getPrefs().getBoolean("SHOW_MEANING_AS_POPUP_ON_COPY", false));
			// The scan-mode radio group is shown only when the API level is 28 or lower and the
			// copy scanner is enabled. For example, on API 29 it stays hidden even with the
			// scanner on.
			copyScannerGroup.setVisibility((Build.VERSION.SDK_INT > 28 || !copyScannerBox.isChecked()) ? View.GONE : View.VISIBLE);
			copyPopupBox.setVisibility(copyScannerBox.isChecked() ? View.VISIBLE : View.GONE);
			// Stored true, which is the default, selects the word-only button; stored false
			// selects the any-text button.
			copyScannerGroup.check(getPrefs().getBoolean("COPY_SCAN_ONLY_ON_WORD", true) ? ViewIds.rb_only_word : ViewIds.rb_any_text);
			
			copyScannerBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
			copyPopupBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
			copyScannerGroup.setOnCheckedChangeListener(new GroupCheckListener(this, 0));
			
			wordOfDayBox = (CheckBox)findView(ViewIds.check_box_notify_word_of_the_day);
			CheckBox wordOfDayBox1 = (CheckBox)findView(ViewIds.check_box_notification_time_1);
			CheckBox wordOfDayBox2 = (CheckBox)findView(ViewIds.check_box_notification_time_2);
			CheckBox wordOfDayBox3 = (CheckBox)findView(ViewIds.check_box_notification_time_3);
			CheckBox wordOfDayBox4 = (CheckBox)findView(ViewIds.check_box_notification_time_4);
			CheckBox wordOfDayBox5 = (CheckBox)findView(ViewIds.check_box_notification_time_5);
			// As with the notification-bar box, the master word-of-the-day switch reads as checked
			// only if notification permission is granted. Slot 1 defaults to enabled and slots 2
			// to 5 default to disabled.
			wordOfDayBox.setChecked(AppUtils.hasNotificationPermission(activity) && getPrefs().getBoolean("KEY_SHOW_WORD_OF_THE_DAY", true));
			wordOfDayBox1.setChecked(getPrefs().getBoolean("KEY_WORD_OF_THE_DAY_1_ENABLED", true));
			wordOfDayBox2.setChecked(getPrefs().getBoolean("KEY_WORD_OF_THE_DAY_2_ENABLED", false));
			wordOfDayBox3.setChecked(getPrefs().getBoolean("KEY_WORD_OF_THE_DAY_3_ENABLED", false));
			wordOfDayBox4.setChecked(getPrefs().getBoolean("KEY_WORD_OF_THE_DAY_4_ENABLED", false));
			wordOfDayBox5.setChecked(getPrefs().getBoolean("KEY_WORD_OF_THE_DAY_5_ENABLED", false));
			wordOfDayContainer = findView(ViewIds.container_word_of_the_day_button);
			
			notifTimeButton1 = (Button)findView(ViewIds.button_set_notification_time_1);
			notifTimeButton2 = (Button)findView(ViewIds.button_set_notification_time_2);
			notifTimeButton3 = (Button)findView(ViewIds.button_set_notification_time_3);
			notifTimeButton4 = (Button)findView(ViewIds.button_set_notification_time_4);
			notifTimeButton5 = (Button)findView(ViewIds.button_set_notification_time_5);
			
			// One Calendar is reused for all five buttons, with only the hour and minute
			// overwritten each time, because the date part is never shown. The default times are
			// 11:00, 15:00, 09:00, 21:00 and 07:00 for buttons 1 to 5.
			Calendar cal = Calendar.getInstance();
	        cal.set(Calendar.HOUR_OF_DAY, getPrefs().getInt("KEY_WORD_OF_THE_DAY_HOUR", 11));
	        cal.set(Calendar.MINUTE, getPrefs().getInt("KEY_WORD_OF_THE_DAY_MIN", 0));
	        notifTimeButton1.setText(TIME_FORMAT.format(cal.getTime()));
	        
	        cal.set(Calendar.HOUR_OF_DAY, getPrefs().getInt("KEY_WORD_OF_THE_DAY_HOUR_2", 15));
	        cal.set(Calendar.MINUTE, getPrefs().getInt("KEY_WORD_OF_THE_DAY_MIN_2", 0));
	        notifTimeButton2.setText(TIME_FORMAT.format(cal.getTime()));
	        
	        cal.set(Calendar.HOUR_OF_DAY, getPrefs().getInt("KEY_WORD_OF_THE_DAY_HOUR_3", 9));
	        cal.set(Calendar.MINUTE, getPrefs().getInt("KEY_WORD_OF_THE_DAY_MIN_3", 0));
	        notifTimeButton3.setText(TIME_FORMAT.format(cal.getTime()));
	        
	        cal.set(Calendar.HOUR_OF_DAY, getPrefs().getInt("KEY_WORD_OF_THE_DAY_HOUR_4", 21));
	        cal.set(Calendar.MINUTE, getPrefs().getInt("KEY_WORD_OF_THE_DAY_MIN_4", 0));
	        notifTimeButton4.setText(TIME_FORMAT.format(cal.getTime()));
	        
	        cal.set(Calendar.HOUR_OF_DAY, getPrefs().getInt("KEY_WORD_OF_THE_DAY_HOUR_5", 7));
	        cal.set(Calendar.MINUTE, getPrefs().getInt("KEY_WORD_OF_THE_DAY_MIN_5", 0));
	        notifTimeButton5.setText(TIME_FORMAT.format(cal.getTime()));
	        
			// The time buttons and per-slot boxes sit in a container that is visible only while
			// the master word-of-the-day box is checked.
			if (wordOfDayBox.isChecked())
				wordOfDayContainer.setVisibility(View.VISIBLE);
			else
				wordOfDayContainer.setVisibility(View.GONE);
			
			// ClickListener2 codes 0 to 4 match buttons 1 to 5.
			notifTimeButton1.setOnClickListener(new ClickListener2(this, 0));
			notifTimeButton2.setOnClickListener(new ClickListener2(this, 1));
			notifTimeButton3.setOnClickListener(new ClickListener2(this, 2));
			notifTimeButton4.setOnClickListener(new ClickListener2(this, 3));
			notifTimeButton5.setOnClickListener(new ClickListener2(this, 4));
			wordOfDayBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));
			wordOfDayBox1.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
			// Slot boxes 2 to 5 use codes 5 to 8, because code 4 is already taken by the
			// compact-design box.
			wordOfDayBox2.setOnCheckedChangeListener(new SettingsSwitchListener(this, 5));
			wordOfDayBox3.setOnCheckedChangeListener(new SettingsSwitchListener(this, 6));
			wordOfDayBox4.setOnCheckedChangeListener(new SettingsSwitchListener(this, 7));
			wordOfDayBox5.setOnCheckedChangeListener(new SettingsSwitchListener(this, 8));
			
			collapseIcon = (ImageView)findView(ViewIds.iv_collapse);
            final float density = activity.getResources().getDisplayMetrics().density;
            // Shows a preview of the floating icon with the stored style, using the display
            // density to scale it.
            AppUtils.applyFloatingIconStyle(collapseIcon, getPrefs(), density);
            
            SeekBar sb = (SeekBar)findView(ViewIds.seekbar_floating_icon_opacity);
            sb.setMax(90);
            // Stored opacity is clamped to 10..100 and shifted down by 10 to fit the 0..90 bar, so
            // a stored 40 gives progress 30 and a stored 5 gives progress 0.
            sb.setProgress(Math.min(100, Math.max(10, getPrefs().getInt("KEY_FLOATING_ICON_OPACITY", 40))) - 10);
            sb.setOnSeekBarChangeListener(new SeekListener(0, this));
            
            sb = (SeekBar)findView(ViewIds.seekbar_floating_icon_size);
            sb.setMax(150);
            // Stored size is clamped to 50..200 and shifted down by 50 to fit the 0..150 bar, so
            // the default 100 gives progress 50.
            sb.setProgress(Math.min(200, Math.max(50, getPrefs().getInt("KEY_FLOATING_ICON_SIZE", 100))) - 50);
            sb.setOnSeekBarChangeListener(new SeekListener(1, this));
            
			autoFocusOcrBox = (CheckBox)findView(ViewIds.check_box_auto_focus_ocr);
			enableOcrBox = (CheckBox)findView(ViewIds.check_box_enable_ocr);
            
            // When OCR is unavailable, the whole OCR group is hidden and neither OCR box gets a
            // state or a listener.
            if (AppUtils.isOcrAvailable(activity)) {
            	findView(ViewIds.container_ocr_options).setVisibility(View.VISIBLE);
	            autoFocusOcrBox.setChecked(getPrefs().getBoolean("KEY_AUTO_FOCUS_OCR", true));
	            autoFocusOcrBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 9));
	            
	            enableOcrBox.setChecked(activity.ocrEnabled);
	            // Auto-focus is only offered while OCR itself is enabled.
	            autoFocusOcrBox.setVisibility(enableOcrBox.isChecked() ? View.VISIBLE : View.GONE);
	            enableOcrBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 10));
            }
            else {
            	findView(ViewIds.container_ocr_options).setVisibility(View.GONE);
            }
            
            cb = (CheckBox)findView(ViewIds.check_box_keep_screen_on);
            cb.setChecked(activity.keepScreenOn);
            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 11));
            
            // The definition and phonetic-symbol groups are always hidden here, and the example
            // group is always shown.
            findView(ViewIds.container_defination_elements).setVisibility(View.GONE);
            findView(ViewIds.container_example_elements).setVisibility(View.VISIBLE);
            cb = (CheckBox)findView(ViewIds.check_box_show_example);
            cb.setChecked(getPrefs().getBoolean("KEY_EXAMPLE_ON_OFF", true));
            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 13));
            
            findView(ViewIds.container_phonetics_symbol_elements).setVisibility(View.GONE);
            
            cb =  (CheckBox)findView(ViewIds.check_box_show_antonyms);
            cb.setChecked(getPrefs().getBoolean("KEY_ANTONYM_ON_OFF", true));
            cb.setOnCheckedChangeListener( new SettingsSwitchListener(this, 14));
            
            cb =  (CheckBox)findView(ViewIds.check_box_show_added_word_in_word_suggestion);
            // When the preference has never been stored, the default is the activity's wordAdded
            // flag rather than a constant.
            cb.setChecked(getPrefs().getBoolean("KEY_SHOW_ADDED_WORDS_IN_SUGGESTION", activity.wordAdded));
            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 15));

            cb =  (CheckBox)findView(ViewIds.check_box_enable_link);
            cb.setChecked(getPrefs().getBoolean("KEY_ENABLE_LINKS", true));
            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 16));
            
            underlineBox = (CheckBox)findView(ViewIds.check_box_show_underline);
            underlineBox.setChecked(getPrefs().getBoolean("KEY_SHOW_UNDERLINE", false));
            underlineBox.setOnCheckedChangeListener(new SettingsSwitchListener(this, 17));
            // At this point cb is the enable-links box, so the underline option is visible only
            // when links are enabled.
            underlineBox.setVisibility(cb.isChecked() ? View.VISIBLE : View.GONE);
            
            String languageCode = activity.languageCode;
            // True for the listed language codes. For example, "hi" gives true and shows the
            // default-font option for other text, while "en" gives false and hides it. A null
            // languageCode would throw here and end setup through the outer catch.
            boolean nonLatin = languageCode.equals("ar") || languageCode.equals("ps") ||languageCode.equals("fa") ||
            		languageCode.equals("he") || languageCode.equals("hy") || languageCode.equals("bn") || 
            		languageCode.equals("ta") || languageCode.equals("te") || languageCode.equals("kn") || 
            		languageCode.equals("ur") || languageCode.equals("ka") || languageCode.equals("th") ||
            		languageCode.equals("ne") || languageCode.equals("pa") || languageCode.equals("km") ||
            		languageCode.equals("lo") || languageCode.equals("mr") || languageCode.equals("hi") ||
            		languageCode.equals("gu") || languageCode.equals("my") || languageCode.equals("ml") ;
            
            if (nonLatin) {
            	findView(ViewIds.container_use_default_font_for_other).setVisibility(View.VISIBLE);
            	cb = (CheckBox)findView(ViewIds.check_box_use_default_font_for_other);
            	cb.setChecked(activity.useDefaultFontForOtherLanguage);
            	cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 18));
            }
            else {
            	findView(ViewIds.container_use_default_font_for_other).setVisibility(View.GONE);
            }
            
            ((Button)findView(ViewIds.button_reset_database)).setOnClickListener(new ClickListener2(this, 5));
            findView(ViewIds.button_restore_default).setOnClickListener(new ClickListener2(this, 6));
            ((Button)findView(ViewIds.button_background_image)).setOnClickListener(new ClickListener2(this, 7));
            Button resetKeyboardButton = (Button)findView(ViewIds.button_reset_keybord_preference);
            // Like the keyboard checkbox, the reset-keyboard button is visible only in the legacy
            // layout. Its listener is attached in either case.
            resetKeyboardButton.setVisibility(activity.legacyLayout ? View.VISIBLE : View.GONE);
            resetKeyboardButton.setOnClickListener(new ClickListener2(this, 8));
            historyLimitSpinner = (Spinner)findView(ViewIds.spinner_max_number_of_entry_in_history);
            adPositionSpinner = (Spinner)findView(ViewIds.spinner_ad_position);
            Spinner countSpinner = (Spinner)findView(ViewIds.number_of_question_in_test);
            suggestionLimitSpinner = (Spinner)findView(ViewIds.spinner_max_number_of_words_in_suggestion);
            fontSpinner = (Spinner)findView(ViewIds.spinner_font);
            ((Button)findView(ViewIds.button_background)).setOnClickListener(new ClickListener2(this, 9));
            ttsEnglishSpinner = (Spinner)findView(ViewIds.spinner_tts_english);
            ttsOtherSpinner = (Spinner)findView(ViewIds.spinner_tts_other);
            // The same adapter variable is reused for each spinner below, and a new adapter is
            // built for each list.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mainActivity, android.R.layout.simple_spinner_item, QUESTION_COUNTS);
            
            int value = getPrefs().getInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", 20);
            
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            countSpinner.setAdapter(arrayAdapter);
            // Assumes the stored count is one of the listed values. The default 20 gives index 1,
            // which is "20".
            countSpinner.setSelection(value / 10 - 1);
            countSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 0));
            
            // Falls back to the first entry when the stored limit is not in the list
            int currentIndex = 0;
            
            try {
	            // Example: if maxHistoryEntries is 500, the loop stops at i = 3. A size not in the
	            // list leaves the index at 0, which is "50".
	            int currentMaxSize = activity.maxHistoryEntries;
	            
	            for (int i = 0; i < HISTORY_LIMITS.length; i++) {
	            	if(Integer.parseInt(HISTORY_LIMITS[i]) == currentMaxSize) {
	            		currentIndex = i;
	            		break;
	            	}
	            }
            } catch (Exception ex) {
            	AppUtils.getStackTrace(ex);
            }
            
            arrayAdapter = new ArrayAdapter<String>(mainActivity, android.R.layout.simple_spinner_item, HISTORY_LIMITS);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            historyLimitSpinner.setAdapter(arrayAdapter);
            historyLimitSpinner.setSelection(currentIndex);
            historyLimitSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 1));
            
            // No adapter is set on this spinner here. The stored word count, 5 by default, is
            // turned into a position by AppUtils.toIntervalIndex.
            suggestionLimitSpinner.setSelection(AppUtils.toIntervalIndex(getPrefs().getInt("KEY_MAX_NUM_WORDS_IN_SUGGESTION", 5)));
            suggestionLimitSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 2));
            
            // The stored font preference is a position in this array, so reordering these entries
            // changes which font a saved index picks. The default 1 is the default-font entry.
            String[] fonts = {getString(StringRes.century_gothic),
            		getString(StringRes.default_font), 
            		getString(StringRes.roboto_con_light), 
            		getString(StringRes.roboto_light), 
            		getString(StringRes.roboto_regular)};
            
            arrayAdapter = new ArrayAdapter<String>(mainActivity, android.R.layout.simple_spinner_item, fonts);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            fontSpinner.setAdapter(arrayAdapter);
            fontSpinner.setSelection(getPrefs().getInt("KEY_APP_FONT", 1));
            fontSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 3));
            
            ((TextView)findView(ViewIds.english_font_label)).setText(String.format(getString(StringRes.message_font_size), "English"));
            ((TextView)findView(ViewIds.other_font_label)).setText(String.format(getString(StringRes.message_font_size), getString(StringRes.language_name)));
            // Sixteen labels, "50" to "200", for the sixteen picker values 5 to 20, so each value
            // v is shown as v * 10 percent.
            final String[] array = new String[]{"50", "60", "70", "80", "90", "100", "110", "120", "130", "140", "150", "160", "170", "180", "190", "200"};
                       
        	NumberPicker englishFontSize = (NumberPicker)findView(ViewIds.english_font_size);
        	NumberPicker otherFontSize = (NumberPicker)findView(ViewIds.other_font_size);
        	
            englishFontSize.setRange(5, 20, array);
            otherFontSize.setRange(5, 20, array);
            
            // Stored factors are multiplied by 10 and truncated. A factor of 1.0 becomes 10 and
            // shows as "100", and a factor of 1.25 becomes 12 and shows as "120".
            englishFontSize.setCurrent((int)(10 * getPrefs().getFloat("KEY_FONT_FACTOR_ENGLISH", 1)));
            otherFontSize.setCurrent((int)(10 * getPrefs().getFloat("KEY_FONT_FACTOR_BENGALI", 1)));
            // Both pickers get the current theme colour as their background.
            int color = activity.getResources().getColor(ThemeUtils.getThemeColorId(activity, getPrefs()));
            englishFontSize.setBackgroundColor(color);
            otherFontSize.setBackgroundColor(color);
            englishFontSize.setOnChangeListener(new PickerChangeListener(this));
            otherFontSize.setOnChangeListener(new PickerChangeListener(this));
                        
            ArrayList<Locale> locales = activity.ttsManager.sourceLocales;
            
            // The English voice spinner is offered only when there is more than one source locale.
            // Its entries are the locales' display country names, selected at the TTS manager's
            // current source index.
            if (locales.size() > 1) {
            	String[] a = new String[locales.size()];
            	
            	for (int i = 0; i < locales.size(); i++)
            		a[i] = locales.get(i).getDisplayCountry();
            	
            	arrayAdapter = new ArrayAdapter<String>(mainActivity, android.R.layout.simple_spinner_item, a);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ttsEnglishSpinner.setAdapter(arrayAdapter);
                ttsEnglishSpinner.setSelection(activity.ttsManager.getSourceLocaleIndex());
                ttsEnglishSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 4));
            	findView(ViewIds.cont_27).setVisibility(View.VISIBLE);
            }
            else {
            	findView(ViewIds.cont_27).setVisibility(View.GONE);
            }
            
            locales = activity.ttsManager.targetLocales;
            
            // Same rule for the other language, using the target locales and the target index.
            if (locales.size() > 1) {
            	String[] a = new String[locales.size()];
            	
            	for (int i = 0; i < locales.size(); i++)
            		a[i] = locales.get(i).getDisplayCountry();
            	
            	arrayAdapter = new ArrayAdapter<String>(mainActivity, android.R.layout.simple_spinner_item, a);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ttsOtherSpinner.setAdapter(arrayAdapter);
                ttsOtherSpinner.setSelection(activity.ttsManager.getTargetLocaleIndex());
                ttsOtherSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 5));
            	findView(ViewIds.cont_28).setVisibility(View.VISIBLE);
            }
            else {
            	findView(ViewIds.cont_28).setVisibility(View.GONE);
            }
            
            cb = (CheckBox)findView(ViewIds.use_system_media_volume_as_tts_volume);
            ttsVolumeContainer = findView(ViewIds.container_tts_volume);
            cb.setChecked(getPrefs().getBoolean("KEY_MEIDA_VOLUME_AS_TTS", true));
            // The separate TTS volume bar is hidden while the system media volume is used.
            ttsVolumeContainer.setVisibility(cb.isChecked() ? View.GONE : View.VISIBLE);
            cb.setOnCheckedChangeListener(new SettingsSwitchListener(this, 21));
            
            // This group is hidden when AppUtils.isSettingEnabled reports true for the current
            // preferences.
            findView(ViewIds.cont_32).setVisibility(AppUtils.isSettingEnabled(getPrefs()) ? View.GONE : View.VISIBLE);
            
            // 0 when no ad position has been stored yet
            value = 0;
            
            if (getPrefs().contains("KEY_BANNER_AD_AT_BOTTOM")) {
            	// A stored true maps to position 1 and a stored false to position 2. The chosen
            	// position is also handed to AdPositionListener.
            	value = getPrefs().getBoolean("KEY_BANNER_AD_AT_BOTTOM", false) ? 1 : 2;
            }
            
            adPositionSpinner.setSelection(value);
            adPositionSpinner.setOnItemSelectedListener(new AdPositionListener(this, value));
            
            sb = (SeekBar)findView(ViewIds.seekbar_tts_volume);
            sb.setMax(100);
            // TTS volume is clamped to 0..100 and used directly as progress, with 50 as the
            // default.
            sb.setProgress(Math.min(100, Math.max(0, getPrefs().getInt("KEY_TTS_VOLUME", 50))));
            sb.setOnSeekBarChangeListener(new SeekListener(2, this));
            
            // Voice-input language choice is offered only in the normal layout, neither special
            // nor legacy. There, stored true selects English and false selects the other language.
            boolean voiceInputAvailable = !activity.useSpecialLayout && !activity.legacyLayout;
            if (voiceInputAvailable) {
            	findView(ViewIds.cont_30).setVisibility(View.VISIBLE);
            	RadioGroup g = (RadioGroup)findView(ViewIds.radio_group_voice_to_text);
            	g.check(getPrefs().getBoolean("KEY_IS_VOICE_TO_TEXT_LANGUAGE_ENGLISH", true) ? ViewIds.rb_english : ViewIds.rb_other);
            	g.setOnCheckedChangeListener(new GroupCheckListener(this, 1));
            }
            else {
            	findView(ViewIds.cont_30).setVisibility(View.GONE);
            }
    	} catch(Exception ex) {
    		AppUtils.getStackTrace(ex);
    	}
	}
    
    /**
     * Views kept by the constructor for later use. They are public so that objects given this
     * panel, such as the listeners, can reach them.
     */
    public RadioGroup copyScannerGroup;
	public View ttsVolumeContainer;
	public View wordOfDayContainer;
	public Spinner historyLimitSpinner;
	public Spinner adPositionSpinner;
	public Spinner suggestionLimitSpinner;
	public Spinner fontSpinner;
	public Spinner ttsEnglishSpinner;
	public Spinner ttsOtherSpinner;
	/**
	 * Used by onImagePicked as the image source when the result intent carries no data URI. It is
	 * not assigned in this file.
	 */
	public Uri imageUri;
	public CheckBox copyScannerBox;
	public CheckBox copyPopupBox;
	public CheckBox wordOfDayBox;
	public Button notifTimeButton1;
	public Button notifTimeButton2;
	public Button notifTimeButton3;
	public Button notifTimeButton4;
	public Button notifTimeButton5;
	public CheckBox detectLanguageBox;
	public CheckBox showNotifBarBox;
	public CheckBox showPauseButtonBox;
	public CheckBox showIconOnOtherAppsBox;
	public CheckBox enableOcrBox;
	public CheckBox autoFocusOcrBox;
	public CheckBox showLanguageSelectorBox;
	public ImageView collapseIcon;
	public CheckBox underlineBox;
	
	/**
	 * Back always switches the activity to its home tab and reports the key as handled.
	 */
	@Override
	public final boolean handleBack() {
		activity.showHomeTab();
		return true;
	}

    /**
     * Reacts only to the show-icon-on-other-apps key and re-reads it with the same default as the
     * constructor. Because the box's listener is already attached, a changed value also fires
     * SettingsSwitchListener code 25.
     */
    @Override
    public final void onPreferenceChanged(String key) {
    	try {
    		if ("KEY_SHOW_ICON_ON_OTHER_APPS".equals(key))
    			showIconOnOtherAppsBox.setChecked(getPrefs().getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault));
    	}
    	catch (Exception e) {
	        AppUtils.getStackTrace(e);
	    }
    }
        
    @Override
    public final void onPanelHidden() {
    	// Nothing to do when the panel is hidden
    }

	/**
	 * Hides the soft keyboard each time the panel comes into view. Failures are only logged.
	 */
	@Override
	public final void onPanelShown() {
		try {
			AppUtils.hideKeyboard(mainActivity);
        }
        catch (Exception e) {
        	AppUtils.getStackTrace(e);
        }
	}

	/**
	 * Does nothing unless the result is RESULT_OK. The image comes from the intent's data URI when
	 * present, otherwise from imageUri. It is resolved to a file, decoded scaled to the main view
	 * flipper's current width and height, and saved as the background. Any failure is logged
	 * without telling the user.
	 */
	public final void onImagePicked(Intent data, int resultCode) {
        if (Activity.RESULT_OK == resultCode) {
            try {
                Uri inputUri;
                if (null != data && null != data.getData()) {
                    inputUri = data.getData();
                }
                else {
                    inputUri = imageUri;
                }
                
                File inputFile = ImageHelper.getFileFromUri(activity.getApplicationContext(), inputUri);
                activity.saveBackgroundImage(ImageHelper.decodeScaledBitmap(inputFile, 
                		activity.mainViewFlipper.getWidth(), activity.mainViewFlipper.getHeight()));
            }
            catch (Exception ex) {
                try {
                    AppUtils.getStackTrace(ex);
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
        }
    }
	
    /**
     * Handles a gallery pick by copying the chosen content into a temporary file and decoding it
     * from there. Only RESULT_OK is handled. A null intent or URI throws, and like any other
     * failure it is logged and shown in a long toast with the exception text.
     */
    public final void onGalleryResult(Intent data, int resultCode) {
    	final DictionaryActivity a = activity;
    	
        if (Activity.RESULT_OK == resultCode) {
            try {
                final Uri selectedImage = data.getData();
                final InputStream inputStream = a.getContentResolver().openInputStream(selectedImage);
                
                // The temporary copy lives beside the app's databases, so the parent folder is
                // created first when it does not exist yet.
                final File tempFile = a.getDatabasePath("temp.png");
                
                File parent = tempFile.getParentFile();
                
                if (!parent.exists()) {
                	parent.mkdirs();
                }
                
                try {
                    FileOutputStream out = new FileOutputStream(tempFile);
                    try {
                        // Copies in 2 KiB chunks until read returns -1. The output stream is
                        // closed even when a write fails.
                        byte[] buffer = new byte[2 * 1024];
                        int read;
                        
                        while ((read = inputStream.read(buffer)) != -1) {
                        	out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // A failed copy deletes the partial file and rethrows, so the outer catch
                    // still logs it and shows the toast. The input stream is closed in every case
                    // by the finally block.
                    tempFile.delete();
                    throw e;
                } finally {
                    inputStream.close();
                }
                
                // Decoding targets the flipper's size at the moment the result arrives. The
                // temporary file is deleted only after the background has been saved.
                int w = a.mainViewFlipper.getWidth();
                int h = a.mainViewFlipper.getHeight();
                final Bitmap b = ImageHelper.decodeScaledBitmap(tempFile, w, h);
                a.saveBackgroundImage(b);
                tempFile.delete();
            }
            catch (Exception ex) {
                try {
                    AppUtils.getStackTrace(ex);
                    Toast.makeText(a.getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }
                catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
        }
	}
    
    /**
     * Containers and buttons given the full settings-item background by the constructor. Any new
     * settings row needs its id added here to get the same styling.
     */
    public static final int[] CONTROL_IDS = {
    	ViewIds.cont_0, ViewIds.cont_1, ViewIds.cont_2, 
    	ViewIds.cont_3, 
    	ViewIds.cont_4, ViewIds.cont_5, ViewIds.cont_6, ViewIds.cont_7,
    	ViewIds.container_ocr_options,
    	ViewIds.container_use_default_font_for_other,
    	ViewIds.cont_8,
    	ViewIds.cont_9,
    	ViewIds.cont_12,
    	ViewIds.cont_13,
    	ViewIds.container_detect_language_options,
    	ViewIds.container_defination_elements, ViewIds.container_example_elements,
    	ViewIds.container_phonetics_symbol_elements,
    	ViewIds.cont_15, ViewIds.cont_16,
    	ViewIds.cont_17, ViewIds.cont_21, ViewIds.cont_22, ViewIds.cont_23,
    	ViewIds.cont_25, ViewIds.cont_26, ViewIds.cont_27, ViewIds.cont_28, ViewIds.cont_29, ViewIds.cont_30, ViewIds.cont_32,
    	ViewIds.button_background, ViewIds.button_restore_default, ViewIds.button_reset_database, ViewIds.button_background_image
    };
    
    /**
     * The reset-keyboard button gets the smaller item background instead of the full one.
     */
    public static final int[] KEYBOARD_BUTTON_IDS = {
    	ViewIds.button_reset_keybord_preference
    };
}
