package unnamed;

import com.eltefen.hi.R;

/**
 * Dimension resource ids of the ad layouts.
 */
public abstract class AdDimensions {

	public static int gnt_height_sm = R.dimen.gnt_height_sm;

}
