package unnamed;

import com.eltefen.hi.R;

/**
 * Menu resource ids.
 */
public abstract class MenuIds {

	public static int menu_main = R.menu.menu_main;

}
