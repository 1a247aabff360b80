package unnamed;

import android.view.View;

/**
 * Buttons of the games menu: 0 multiple choice, 1 static letter sort, 2 dynamic letter sort
 * (each through the McqMenuScreen of that mode), 3 the saved scores.
 */
public final class GamesMenuClickListener implements View.OnClickListener {
    public final DictionaryMenuController controller;
    public final int index;

    public GamesMenuClickListener(DictionaryMenuController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        try {
            DictionaryMenuController c = this.controller;
            c.showPanel(this.index == 3 ? new ScoreListPage(c.tabHost) : new McqMenuScreen(c.tabHost, this.index));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
