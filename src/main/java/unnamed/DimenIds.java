package unnamed;

import com.eltefen.hi.R;

/**
 * Dimension resource ids under a second name (WordDetailsView uses it).
 */
public abstract class DimenIds {

	public static int dim120sdp = R.dimen.dim120sdp;

}
