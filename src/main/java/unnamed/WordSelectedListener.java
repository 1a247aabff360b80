package unnamed;

/**
 * Told which word of a linked result text was tapped (see HighlightFactory).
 */
public interface WordSelectedListener {
	void onWordSelected( String word );
}
