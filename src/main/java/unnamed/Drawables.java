/*
 * A second set of drawable ids copied from R.drawable. bg_share_speak and home_pronounce also
 * appear in DrawableIds and, read from the same R fields, hold the same ids there.
 */
package unnamed;

import com.eltefen.hi.R;

/**
 * Drawable resource ids under a second name (ThemeColorSet uses it).
 */
public abstract class Drawables {

	public static int bg_share_speak = R.drawable.bg_share_speak;
	/**
	 * Button background ids: one cerulean plus compact dark and light variants numbered 1 and 2.
	 */
	public static int button_background_cerulean = R.drawable.button_background_cerulean;
	public static int button_background_compact_dark1 = R.drawable.button_background_compact_dark1;
	public static int button_background_compact_dark2 = R.drawable.button_background_compact_dark2;
	public static int button_background_compact_light1 = R.drawable.button_background_compact_light1;
	public static int button_background_compact_light2 = R.drawable.button_background_compact_light2;
	/**
	 * Button text selector ids, the home ones in dark and light variants.
	 */
	public static int button_text_selector_cerulean = R.drawable.button_text_selector_cerulean;
	public static int button_text_selector_home_dark1 = R.drawable.button_text_selector_home_dark1;
	public static int button_text_selector_home_light1 = R.drawable.button_text_selector_home_light1;
	public static int button_text_selector_home_light2 = R.drawable.button_text_selector_home_light2;
	public static int edittext_conatainer_background = R.drawable.edittext_conatainer_background;
	public static int home_pronounce = R.drawable.home_pronounce;
	public static int share = R.drawable.share;

}
