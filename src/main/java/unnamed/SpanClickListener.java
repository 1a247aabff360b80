package unnamed;

/**
 * A tapped word of a result text is searched. Kind 13: target is the results adapter; kind 14:
 * target is the other-language lookup task.
 */
public final class SpanClickListener implements WordSelectedListener {
	public final int kind;
	public final Object target;

	public SpanClickListener( int kind, Object target ) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onWordSelected( String word ) {
		try {
			WordDetailsView view = kind == 13 ? ( (DictionaryExpandableAdapter) target ).listener : ( (WordLookupTask) target ).details;
			view.searchText( word, true );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
