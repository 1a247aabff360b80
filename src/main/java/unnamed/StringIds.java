/*
 * Each field copies the R.string id of the same name when the class is initialized. ok,
 * add_to_study_plan, remove_from_study_plan, enter_word_here, language_name, the text-to-speech id
 * and two message ids also exist in StringRes and hold the same ids, so either class yields the
 * same string.
 */
package unnamed;

import com.eltefen.hi.R;

/**
 * String resource ids under a second name (the word screens, games and OCR screen use it).
 */
public abstract class StringIds {

	/**
	 * The fields are not final, so a read returns whatever was last assigned to them. As written,
	 * each starts as its R.string id and nothing here changes it.
	 */
	public static int ad_removed_details = R.string.ad_removed_details;
	public static int add_to_study_plan = R.string.add_to_study_plan;
	public static int capture_image = R.string.capture_image;
	public static int choose_image = R.string.choose_image;
	public static int enter_word_here = R.string.enter_word_here;
	public static int language_name = R.string.language_name;
	public static int low_storage_error = R.string.low_storage_error;
	public static int message_aleray_exists = R.string.message_aleray_exists;
	public static int message_empty_word = R.string.message_empty_word;
	public static int message_no_text_to_add_to_study_plan = R.string.message_no_text_to_add_to_study_plan;
	public static int message_no_text_to_pronounce = R.string.message_no_text_to_pronounce;
	public static int message_no_text_to_translate = R.string.message_no_text_to_translate;
	public static int message_no_word_found = R.string.message_no_word_found;
	public static int message_your_score = R.string.message_your_score;
	public static int not_found = R.string.not_found;
	public static int ocr_info = R.string.ocr_info;
	public static int ok = R.string.ok;
	public static int please_choose_a_keyboard = R.string.please_choose_a_keyboard;
	public static int remove_from_study_plan = R.string.remove_from_study_plan;
	public static int start_video = R.string.start_video;
	public static int text_to_speech_engine_for_this_language_not_found_on_your_device = R.string.text_to_speech_engine_for_this_language_not_found_on_your_device;
	public static int video_starting_in = R.string.video_starting_in;

}
