/*
 * Copies two R.style ids into static int fields of the same names.
 */
package unnamed;

import com.eltefen.hi.R;

/**
 * Style resource ids.
 */
public abstract class StyleIds {

	public static int text_view_span_green = R.style.text_view_span_green;
	public static int text_view_span_red = R.style.text_view_span_red;

}
