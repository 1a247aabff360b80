/*
 * Drawable resource ids copied from R.drawable into public static fields when the class loads, for
 * other classes to read by name.
 */
package unnamed;

import com.eltefen.hi.R;

/**
 * Drawable resource ids.
 */
public abstract class DrawableIds {

	/**
	 * These eight fields come in pairs, each name with and without a _c part; every field holds
	 * the id of the R.drawable resource of the same name.
	 */
	public static int background_ecf_c_elv = R.drawable.background_ecf_c_elv;
	public static int background_ecf_elv = R.drawable.background_ecf_elv;
	public static int background_ech_c_elv = R.drawable.background_ech_c_elv;
	public static int background_ech_elv = R.drawable.background_ech_elv;
	public static int background_egf_c_elv = R.drawable.background_egf_c_elv;
	public static int background_egf_elv = R.drawable.background_egf_elv;
	public static int background_egh_c_elv = R.drawable.background_egh_c_elv;
	public static int background_egh_elv = R.drawable.background_egh_elv;
	/**
	 * The fields are not final, so each keeps its loaded id unless some code assigns it again.
	 */
	public static int bg_list_item_dark1 = R.drawable.bg_list_item_dark1;
	public static int bg_list_item_light1 = R.drawable.bg_list_item_light1;
	public static int bg_rounded_corners_clear_5dp = R.drawable.bg_rounded_corners_clear_5dp;
	public static int bg_rounded_corners_home = R.drawable.bg_rounded_corners_home;
	public static int bg_rounded_corners_home_c = R.drawable.bg_rounded_corners_home_c;
	public static int bg_rounded_corners_light = R.drawable.bg_rounded_corners_light;
	public static int bg_settings_item_dark = R.drawable.bg_settings_item_dark;
	public static int bg_settings_item_dark_small_padding = R.drawable.bg_settings_item_dark_small_padding;
	public static int bg_settings_item_light = R.drawable.bg_settings_item_light;
	public static int bg_settings_item_light_small_padding = R.drawable.bg_settings_item_light_small_padding;
	public static int bg_share_speak = R.drawable.bg_share_speak;
	/**
	 * Icon ids for image input, adding and removing, copying, bookmarks, search, navigation and
	 * pronunciation follow, each the same-named R.drawable id.
	 */
	public static int camera = R.drawable.camera;
	public static int circle_add = R.drawable.circle_add;
	public static int circle_remove = R.drawable.circle_remove;
	public static int copy = R.drawable.copy;
	public static int edittext_rounded_corners = R.drawable.edittext_rounded_corners;
	public static int gallery = R.drawable.gallery;
	public static int home_bookmark_add = R.drawable.home_bookmark_add;
	public static int home_bookmark_remove = R.drawable.home_bookmark_remove;
	public static int home_clear_text = R.drawable.home_clear_text;
	public static int home_next = R.drawable.home_next;
	public static int home_previous = R.drawable.home_previous;
	public static int home_pronounce = R.drawable.home_pronounce;
	public static int home_search = R.drawable.home_search;
	/**
	 * Menu and toolbar icon ids, read like the rest from the R.drawable fields of the same names.
	 */
	public static int ic_menu_favorite = R.drawable.ic_menu_favorite;
	public static int ic_menu_history = R.drawable.ic_menu_history;
	public static int ic_menu_home = R.drawable.ic_menu_home;
	public static int ic_menu_mcq = R.drawable.ic_menu_mcq;
	public static int ic_toolbar_rewarded_ads = R.drawable.ic_toolbar_rewarded_ads;
	public static int ic_x = R.drawable.ic_x;
	public static int mic = R.drawable.mic;
	public static int ocr = R.drawable.ocr;
	public static int popup_background = R.drawable.popup_background;
	public static int rounded_corner = R.drawable.rounded_corner;
	public static int rounded_corner_left = R.drawable.rounded_corner_left;
	public static int rounded_corner_right = R.drawable.rounded_corner_right;
	public static int shadow_inner_clear_background = R.drawable.shadow_inner_clear_background;
	public static int thumbs_up = R.drawable.thumbs_up;

}
