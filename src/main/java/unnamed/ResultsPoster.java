package unnamed;

/**
 * Posted after the result list is refreshed: shows the list from its first group.
 */
public final class ResultsPoster implements Runnable {
	public final int kind;
	public final WordDetailsView view;

	public ResultsPoster( int kind, WordDetailsView view ) {
		this.kind = kind;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			view.resultList.setSelection( 0 );
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
