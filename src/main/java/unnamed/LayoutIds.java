/*
 * Maps each layout resource name to its id in the app's generated R.layout class, so other code
 * can read layout ids from these static fields of an abstract class that is never instantiated for
 * the purpose.
 */
package unnamed;

import com.eltefen.hi.R;

/**
 * Layout resource ids.
 */
public abstract class LayoutIds {

	/**
	 * The fields are static but not final, so each holds the R value stored when the class
	 * initializes and could be reassigned later; readers get whatever value was last stored.
	 */
	public static int about = R.layout.about;
	public static int activity_main = R.layout.activity_main;
	public static int ad_container_list = R.layout.ad_container_list;
	public static int ad_container_list_c = R.layout.ad_container_list_c;
	public static int add_words = R.layout.add_words;
	public static int dialog_add_other_word = R.layout.dialog_add_other_word;
	public static int favorites = R.layout.favorites;
	public static int games_menu = R.layout.games_menu;
	public static int games_menu_2 = R.layout.games_menu_2;
	/**
	 * Each field name matches its R.layout name, so renaming or deleting a layout file means
	 * updating its field here too, or this class no longer compiles.
	 */
	public static int group_child_content_modern = R.layout.group_child_content_modern;
	public static int group_child_content_modern_c = R.layout.group_child_content_modern_c;
	public static int group_content_modern = R.layout.group_content_modern;
	public static int group_content_modern_c = R.layout.group_content_modern_c;
	public static int histories = R.layout.histories;
	public static int layout_builtin_keyboard_message = R.layout.layout_builtin_keyboard_message;
	public static int layout_floating_widget = R.layout.layout_floating_widget;
	public static int layout_info_message = R.layout.layout_info_message;
	public static int layout_rewarded_ad_message = R.layout.layout_rewarded_ad_message;
	public static int letter_sort_layout = R.layout.letter_sort_layout;
	public static int letter_sort_static_layout = R.layout.letter_sort_static_layout;
	public static int mcq_layout = R.layout.mcq_layout;
	public static int ocr_dep_activity = R.layout.ocr_dep_activity;
	public static int popup_activity = R.layout.popup_activity;
	public static int score_list = R.layout.score_list;
	public static int settings = R.layout.settings;
	public static int study_plan_or_history = R.layout.study_plan_or_history;
	public static int themes = R.layout.themes;
	public static int web_page = R.layout.web_page;
	public static int word_details_modern = R.layout.word_details_modern;
	public static int word_details_modern_c = R.layout.word_details_modern_c;

}
