package unnamed;

import com.eltefen.hi.R;

/**
 * The app's string resource ids.
 */
public abstract class StringRes {

	public static int message_notification_removed = R.string.message_notification_removed;

}
