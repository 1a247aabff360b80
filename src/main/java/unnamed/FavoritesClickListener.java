package unnamed;

import android.view.View;

/**
 * Buttons of the favorites (study plan) tab: 0 English newest first, 1 English alphabetical,
 * 2 other language newest first, 3 other language alphabetical.
 */
public final class FavoritesClickListener implements View.OnClickListener {
    public static final String[] TITLES = {"STUDY_PLAN", "STUDY_PLAN_ALPHABETICALLY", "STUDY_PLAN_OTHER", "STUDY_PLAN_OTHER_ALPHABETICALLY"};
    public final DictionaryMenuController controller;
    public final int index;

    public FavoritesClickListener(DictionaryMenuController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        try {
            DictionaryMenuController c = this.controller;
            c.showPanel(new StudyPlanHistoryDialog(c.tabHost, TITLES[this.index]));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
