package unnamed;

import com.eltefen.hi.R;

/**
 * View tag ids (InsetsAnimationHelper uses them).
 */
public abstract class WindowTagIds {

	public static int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
	public static int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;

}
