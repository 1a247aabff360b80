/*
 * Dimension resource ids copied from R.dimen into static fields when the class loads.
 */
package unnamed;

import com.eltefen.hi.R;

/**
 * Dimension resource ids.
 */
public abstract class DimensionResources {

	public static int circle_dimension = R.dimen.circle_dimension;
	public static int dim16ssp = R.dimen.dim16ssp;
	public static int dim18ssp = R.dimen.dim18ssp;
	public static int key_height = R.dimen.key_height;

}
