package unnamed;

import com.eltefen.hi.R;

/**
 * Layout resource ids under a second name (AddWordDialog uses it).
 */
public abstract class Layouts {

	public static int add_words = R.layout.add_words;

}
