package unnamed;

import java.util.ArrayList;

/**
 * One group of a result (a part of speech): its title and rows [otherWord, English...].
 * expanded asks the list to open the group once.
 */
public final class WordGroup {
	public String title;
	public ArrayList entries = new ArrayList<>();
	public boolean expanded;
}
