/*
 * Sets up a list panel. It attaches a ScoreListAdapter to the list view and applies the host's
 * item background and tint to the controls. It wires delete-all and delete-selected buttons and a
 * select-all checkbox to their listeners, then starts a ScoreListLoader.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.eltefen.hi.DictionaryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ScoreListPage extends BasePanel {

    /**
     * Formats to minute precision using the default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Passed to applySmallSettingsItemBackground so both delete buttons receive that background.
     */
    public static final int[] BUTTON_IDS = {
            ViewIds.button_delete_all,
            ViewIds.button_delete_selected
    };

    public final ArrayList items = new ArrayList<>();
    public DictionaryActivity activity;
    public int tintColor;
    public ViewAnimator flipper;
    public ScoreListAdapter adapter;

    public ScoreListPage(HostActivity host) {
        super(host, LayoutIds.score_list);

        // Any exception during setup goes to getStackTrace, so the constructor never throws;
        // fields assigned before the failure keep their values.
        try {
            activity = hostActivity;
            tintColor = activity.getTintColor();
            adapter = new ScoreListAdapter(this, hostActivity);
            activity.applySmallSettingsItemBackground(root, BUTTON_IDS);

            ListView lv = (ListView) root.findViewById(ViewIds.list_view);
            flipper = (ViewAnimator) root.findViewById(ViewIds.main_view_flipper);

            CheckBox checkBoxAll = (CheckBox) root.findViewById(ViewIds.check_box_all);

            // -1 means no tint, and the checkbox keeps its default look.
            if (tintColor != -1) AppUtils.setButtonTint(checkBoxAll, tintColor);

            // The second argument tells the two buttons apart within the shared listener class: 0
            // for delete-all and 1 for delete-selected.
            root.findViewById(ViewIds.button_delete_all).setOnClickListener(
                    new ScoreListClickListener(this, 0));

            root.findViewById(ViewIds.button_delete_selected).setOnClickListener(
                    new ScoreListClickListener(this, 1));


            checkBoxAll.setOnCheckedChangeListener(
                    new CheckedChangeListener(4, this));

            lv.setAdapter(adapter);

            // Started only after the adapter has been set on the list view.
            ScoreListLoader task = new ScoreListLoader(this, 1);
            task.execute();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onResume() {
        try {

            // Hides the keyboard each time the panel resumes; a failure is passed to getStackTrace
            // and not rethrown.
            AppUtils.hideKeyboard(hostActivity);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
