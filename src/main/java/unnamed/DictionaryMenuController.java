/*
 * Builds one of three menu panels for the dictionary activity, chosen by mode: 1 is the games
 * menu, 2 the histories list, and any other value the favorites list. The constructor inflates the
 * layout through BasePanel, fills in the sort buttons' labels and attaches click listeners. Each
 * listener carries this panel and a button index from 0 to 3. Back presses and launchActivity do
 * the same in every mode: back returns to the home tab and launch hides the keyboard.
 */
package unnamed;

import android.widget.Button;

import com.eltefen.hi.DictionaryActivity;

import java.util.Locale;

public final class DictionaryMenuController extends BasePanel {
    public final DictionaryActivity activity;
    public final int mode;

    public DictionaryMenuController(HostActivity host, int mode) {
        // The layout has to be picked inline because super must run before the mode field can be
        // set. Mode 0, like any value other than 1 and 2, gets the favorites layout.
        super(host, mode == 1 ? LayoutIds.games_menu : mode == 2 ? LayoutIds.histories : LayoutIds.favorites);
        this.mode = mode;
        // owner comes from BasePanel and is kept again as activity, which handleBackPressed uses.
        this.activity = this.owner;
        switch (mode) {
            case 1:
                // In each of the three branches, a throw from a lookup or listener call skips the
                // rest of that block, so later buttons stay unwired. The error goes to
                // AppUtils.getStackTrace and construction still completes.
                try {
                    Button button = (Button) this.rootView.findViewById(ViewIds.button_mcq);
                    Button button2 = (Button) this.rootView.findViewById(ViewIds.button_letter_sort_static);
                    Button button3 = (Button) this.rootView.findViewById(ViewIds.button_letter_sort_dynamic);
                    Button button4 = (Button) this.rootView.findViewById(ViewIds.button_score);
                    // Indexes follow button order: multiple choice 0, static letter sort 1,
                    // dynamic letter sort 2, score 3.
                    button.setOnClickListener(new GamesMenuClickListener(this, 0));
                    button2.setOnClickListener(new GamesMenuClickListener(this, 1));
                    button3.setOnClickListener(new GamesMenuClickListener(this, 2));
                    button4.setOnClickListener(new GamesMenuClickListener(this, 3));
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 2:
                try {
                    Button button = (Button) this.rootView.findViewById(ViewIds.button_history_order_by_time);
                    // The string resource is a format pattern that takes one language name. The
                    // first pair of buttons uses English and the second pair uses the
                    // language_name resource. Locale.ENGLISH keeps the formatting the same
                    // whatever the device locale.
                    button.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.history_newest), "English"));
                    // Indexes 0 and 1 are the English newest and alphabetical orders, and 2 and 3
                    // are the same orders for the other language.
                    button.setOnClickListener(new HistoriesClickListener(this, 0));
                    Button button2 = (Button) this.rootView.findViewById(ViewIds.button_history_order_by_alphabetical);
                    button2.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.history_alphabetically), "English"));
                    button2.setOnClickListener(new HistoriesClickListener(this, 1));
                    Button button3 = (Button) this.rootView.findViewById(ViewIds.button_history_other_order_by_time);
                    button3.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.history_newest), this.owner.getString(StringRes.language_name)));
                    button3.setOnClickListener(new HistoriesClickListener(this, 2));
                    Button button4 = (Button) this.rootView.findViewById(ViewIds.button_history_other_order_by_alphabetical);
                    button4.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.history_alphabetically), this.owner.getString(StringRes.language_name)));
                    button4.setOnClickListener(new HistoriesClickListener(this, 3));
                } catch (Exception e2) {
                    AppUtils.getStackTrace(e2);
                }
                return;
            default:
                // Favorites follows the histories layout but uses the study-plan strings and
                // FavoritesClickListener, with the same index scheme from 0 to 3.
                try {
                    Button button = (Button) this.rootView.findViewById(ViewIds.button_study_plan_order_by_time);
                    button.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.study_plan_newest), "English"));
                    button.setOnClickListener(new FavoritesClickListener(this, 0));
                    Button button2 = (Button) this.rootView.findViewById(ViewIds.button_study_plan_order_by_alphabetical);
                    button2.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.study_plan_alphabetically), "English"));
                    button2.setOnClickListener(new FavoritesClickListener(this, 1));
                    Button button3 = (Button) this.rootView.findViewById(ViewIds.button_study_plan_other_order_by_time);
                    button3.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.study_plan_newest), this.owner.getString(StringRes.language_name)));
                    button3.setOnClickListener(new FavoritesClickListener(this, 2));
                    Button button4 = (Button) this.rootView.findViewById(ViewIds.button_study_plan_other_order_by_alphabetical);
                    button4.setText(String.format(Locale.ENGLISH, this.owner.getString(StringRes.study_plan_alphabetically), this.owner.getString(StringRes.language_name)));
                    button4.setOnClickListener(new FavoritesClickListener(this, 3));
                } catch (Exception e3) {
                    AppUtils.getStackTrace(e3);
                }
                return;
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // Every mode shows the home tab and returns true, so the back press is always reported as
        // handled.
        switch (this.mode) {
            case 0:
                this.activity.showHomeTab();
                return true;
            case 1:
                this.activity.showHomeTab();
                return true;
            default:
                this.activity.showHomeTab();
                return true;
        }
    }

    @Override
    public final void launchActivity() {
        final int i = this.mode;
        final DictionaryActivity activity = this.owner;
        // Every mode only hides the keyboard. A failure there goes to AppUtils.getStackTrace
        // instead of propagating.
        switch (i) {
            case 0:
                try {
                    AppUtils.hideKeyboard(activity);
                    return;
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                    return;
                }
            case 1:
                try {
                    AppUtils.hideKeyboard(activity);
                    return;
                } catch (Exception e2) {
                    AppUtils.getStackTrace(e2);
                    return;
                }
            default:
                try {
                    AppUtils.hideKeyboard(activity);
                    return;
                } catch (Exception e3) {
                    AppUtils.getStackTrace(e3);
                    return;
                }
        }
    }
}
