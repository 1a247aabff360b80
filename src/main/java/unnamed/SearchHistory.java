package unnamed;

import java.util.Stack;

/**
 * The words searched in this session, for back and forward. index is the cursor into stack;
 * a new word goes on top and the cursor moves to it.
 */
public final class SearchHistory {
	public final Stack<String> stack = new Stack<>();
	public int index = -1;

	public void add( String word ) {
		if ( stack.isEmpty() || !stack.peek().equalsIgnoreCase( word ) ) {
			stack.push( word );
		}
		index = stack.size() - 1;
	}
}
