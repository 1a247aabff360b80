package unnamed;

import android.widget.Toast;

import com.eltefen.hi.DictionaryActivity;

/**
 * Adds the word to the study plan, or removes it when it is there already. english is 1 for an
 * English word (new_study_plan) and 0 for an other-language word (new_study_plan_other). The
 * button then shows the opposite action.
 */
public final class AddToPlanTask extends AsyncOperation {
	public final WordDetailsView detailsView;
	public final String word;
	public final int english;
	public boolean found, added;

	public AddToPlanTask( WordDetailsView detailsView, String word, int english ) {
		super();
		this.detailsView = detailsView;
		this.word = word;
		this.english = english;
	}

	@Override
	public void doInBackground() {
		try {
			DictionaryDb db = detailsView.activity.getDictionaryDb();
			String[] row = english == 1 ? db.lookupWordDetails( word, false, false, false ) : db.lookupWord( word );
			found = row != null;
			if ( !found ) {
				return;
			}
			long now = System.currentTimeMillis();
			if ( english == 1 ) {
				added = !db.isInStudyPlan( word );
				if ( added ) {
					db.insertStudyPlan( now, row[0], word );
				} else {
					db.deleteStudyPlan( row[0] );
				}
			} else {
				added = !db.isInStudyPlanOther( word );
				if ( added ) {
					db.insertStudyPlanOther( now, row[0], word );
				} else {
					db.deleteStudyPlanOther( row[0] );
				}
			}
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}

	@Override
	public void onPostExecute() {
		WordDetailsView view = detailsView;
		DictionaryActivity activity = view.activity;
		try {
			if ( !found ) {
				AppUtils.showCustomToast( activity, activity.getString( StringIds.message_no_word_found ), Toast.LENGTH_SHORT );
				return;
			}
			view.rootView.findViewById( ViewIds.view_add_to_studyplan ).setBackground( added ? view.removeFromPlanIcon : view.addToPlanIcon );
			view.addToPlanButton.setText( added ? view.removeFromPlanLabel : view.addToPlanLabel );
			// The favourites tab reloads when it is shown again.
			activity.initialized = true;
		} catch ( Exception e ) {
			AppUtils.getStackTrace( e );
		}
	}
}
