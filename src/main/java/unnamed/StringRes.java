/*
 * Holds one public static int per app string, each copied from the R.string entry of the same name
 * when the class is initialized, so callers pass these fields to getString. StudyPlanHistoryTask,
 * for one, reads message_list_empty and ok from here for its empty-list dialog. Many names also
 * appear in StringIds, and a name found in both classes holds the same resource id in each.
 */
package unnamed;

import com.eltefen.hi.R;

/**
 * The app's string resource ids.
 */
public abstract class StringRes {

	/**
	 * None of these fields are final, so any code can reassign one and later readers see the new
	 * value. Nothing in this class does so.
	 */
	public static int accessing_camera = R.string.accessing_camera;
	public static int accessing_post_notification = R.string.accessing_post_notification;
	public static int ad_confession = R.string.ad_confession;
	public static int add_or_edit_words = R.string.add_or_edit_words;
	/**
	 * Same id as StringIds.add_to_study_plan, since both copy R.string.add_to_study_plan.
	 */
	public static int add_to_study_plan = R.string.add_to_study_plan;
	public static int allow = R.string.allow;
	public static int allow_autostart = R.string.allow_autostart;
	public static int already_rated = R.string.already_rated;
	public static int androidx_startup = R.string.androidx_startup;
	public static int backed_up = R.string.backed_up;
	public static int backing_up = R.string.backing_up;
	public static int backing_up_in_google_drive = R.string.backing_up_in_google_drive;
	public static int camera_permission_is_not_given = R.string.camera_permission_is_not_given;
	public static int cancel = R.string.cancel;
	/**
	 * century_gothic, default_font and the roboto fields are string ids, not font resource ids, so
	 * they resolve with getString like every other field here.
	 */
	public static int century_gothic = R.string.century_gothic;
	public static int choose_backup_file = R.string.choose_backup_file;
	public static int close = R.string.close;
	public static int confirmation_disable_copy_scanning = R.string.confirmation_disable_copy_scanning;
	public static int copied = R.string.copied;
	public static int copy_scanner_dependency = R.string.copy_scanner_dependency;
	public static int copy_to_search_will_be_disabled = R.string.copy_to_search_will_be_disabled;
	public static int copyright_text = R.string.copyright_text;
	public static int default_font = R.string.default_font;
	public static int disable_copy_to_search_first = R.string.disable_copy_to_search_first;
	public static int disclaimer_text = R.string.disclaimer_text;
	public static int done = R.string.done;
	public static int email = R.string.email;
	public static int email_message = R.string.email_message;
	public static int enter_word_here = R.string.enter_word_here;
	public static int faq = R.string.faq;
	public static int favorites = R.string.favorites;
	public static int games = R.string.games;
	public static int go_online_request = R.string.go_online_request;
	public static int history = R.string.history;
	public static int history_alphabetically = R.string.history_alphabetically;
	public static int history_newest = R.string.history_newest;
	public static int home = R.string.home;
	public static int install_now = R.string.install_now;
	public static int language_name = R.string.language_name;
	/**
	 * The mcq fields spell it studyplan while other fields here use study_plan, so a lookup must
	 * use the exact field name.
	 */
	public static int mcq_all_words = R.string.mcq_all_words;
	public static int mcq_history = R.string.mcq_history;
	public static int mcq_studyplan = R.string.mcq_studyplan;
	public static int message_configure_text_to_speech_engine_properly = R.string.message_configure_text_to_speech_engine_properly;
	public static int message_delete_selected = R.string.message_delete_selected;
	public static int message_font_effect = R.string.message_font_effect;
	public static int message_font_size = R.string.message_font_size;
	public static int message_install_tts_engine = R.string.message_install_tts_engine;
	/**
	 * Shown by StudyPlanHistoryTask when a loaded list has no rows, with ok as the text of its
	 * only button.
	 */
	public static int message_list_empty = R.string.message_list_empty;
	public static int message_no_text_to_add_to_study_plan = R.string.message_no_text_to_add_to_study_plan;
	public static int message_not_enough_words = R.string.message_not_enough_words;
	public static int message_nothing_selected = R.string.message_nothing_selected;
	public static int message_notification_removed = R.string.message_notification_removed;
	public static int message_quit_test = R.string.message_quit_test;
	public static int message_reset_database = R.string.message_reset_database;
	public static int message_restore_default = R.string.message_restore_default;
	public static int message_your_score = R.string.message_your_score;
	public static int navigation_drawer_close = R.string.navigation_drawer_close;
	public static int navigation_drawer_open = R.string.navigation_drawer_open;
	public static int no = R.string.no;
	public static int no_backup_file_found = R.string.no_backup_file_found;
	public static int no_thanks = R.string.no_thanks;
	public static int not_a_valid_file = R.string.not_a_valid_file;
	public static int notification_permission_is_not_given = R.string.notification_permission_is_not_given;
	public static int ok = R.string.ok;
	public static int please_use_latest_version = R.string.please_use_latest_version;
	public static int pronounce_not_supported = R.string.pronounce_not_supported;
	public static int purchase_pending = R.string.purchase_pending;
	public static int rating_request = R.string.rating_request;
	public static int remove_from_study_plan = R.string.remove_from_study_plan;
	public static int request_another_app_install_body = R.string.request_another_app_install_body;
	public static int request_draw_on_other_app_copy_to_search = R.string.request_draw_on_other_app_copy_to_search;
	public static int restoring_from_in_google_drive = R.string.restoring_from_in_google_drive;
	public static int roboto_con_light = R.string.roboto_con_light;
	public static int roboto_light = R.string.roboto_light;
	public static int roboto_regular = R.string.roboto_regular;
	public static int saved = R.string.saved;
	public static int settings = R.string.settings;
	public static int share = R.string.share;
	public static int sharing_message = R.string.sharing_message;
	public static int something_went_wrong = R.string.something_went_wrong;
	/**
	 * Pairs with history_alphabetically and history_newest: two ids for each list, one per word
	 * order.
	 */
	public static int study_plan_alphabetically = R.string.study_plan_alphabetically;
	public static int study_plan_newest = R.string.study_plan_newest;
	/**
	 * StringIds has a field of the same name copied from the same resource.
	 */
	public static int text_to_speech_engine_for_this_language_not_found_on_your_device = R.string.text_to_speech_engine_for_this_language_not_found_on_your_device;
	public static int the_app_is_busy = R.string.the_app_is_busy;
	public static int theme_alert = R.string.theme_alert;
	public static int we_never_collect_your_data = R.string.we_never_collect_your_data;
	public static int writing_supported = R.string.writing_supported;
	public static int yes = R.string.yes;

}
