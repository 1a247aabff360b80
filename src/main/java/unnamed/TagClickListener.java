package unnamed;

/**
 * A tapped tag (SimpleOvalTagsView) or linked synonym is searched in the home panel.
 */
public final class TagClickListener implements WordSelectedListener {
	public final WordDetailsView view;

	public TagClickListener( DictionaryExpandableAdapter adapter ) {
		view = adapter.listener;
	}

	public TagClickListener( int kind, WordDetailsView view ) {
		this.view = view;
	}

	public void onTagClick( String tag ) {
		try {
			view.searchText( tag, true );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	@Override
	public void onWordSelected( String word ) {
		onTagClick( word );
	}
}
