/*
 * Panel that shows a list with share, delete and select-all controls, built on the
 * study_plan_or_history layout id passed to BasePanel. The constructor styles the buttons and
 * check box with the host activity's colors, wires their listeners, attaches a HistoryAdapter and
 * starts a StudyPlanHistoryTask to fill the list. onResume reruns that task once when the host's
 * initialized flag is set. onPreferenceChanged refreshes the list when a font factor setting
 * changes. Errors in each method are caught and passed to AppUtils.getStackTrace instead of
 * propagating.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.eltefen.hi.DictionaryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class StudyPlanHistoryDialog extends BasePanel {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("");
    /**
     * The share and delete buttons listed here receive the small settings item background in the
     * constructor.
     */
    public static final int[] BUTTON_IDS = {
        ViewIds.button_share,
        ViewIds.button_delete
    };
    public ViewAnimator viewFlipper;
    public String title;
    public DictionaryActivity activity;
    public int tintColor;
    public StateListDrawable homePronounceDrawable;
    public HistoryAdapter adapter;
    public Typeface typeface;
    public int gravity = 8388611;
    public final ArrayList items = new ArrayList();

    public StudyPlanHistoryDialog(HostActivity hostActivity, String title) {
        super(hostActivity, LayoutIds.study_plan_or_history);
        // Every step runs inside one try. A failure part way through leaves later fields such as
        // adapter or typeface unset and the task unstarted, with only the stack trace recorded.
        try {
            this.title = title;
            // activity and hostActivity refer to the same object, so the color fields read here
            // come from the host.
            this.activity = this.hostActivity;
            this.tintColor = this.activity.getTintColor();
            this.homePronounceDrawable = DrawableFactory.createStateListDrawable(
                this.activity, DrawableIds.home_pronounce, this.activity.buttonImageNormalColor, this.activity.buttonImagePressedColor);
            this.adapter = new HistoryAdapter(this, this.hostActivity);
            this.activity.applySmallSettingsItemBackground(this.rootView, StudyPlanHistoryDialog.BUTTON_IDS);
            ListView listView = (ListView) this.rootView.findViewById(ViewIds.list_view);
            this.viewFlipper = (ViewAnimator) this.rootView.findViewById(ViewIds.main_view_flipper);
            CheckBox checkBox = (CheckBox) this.rootView.findViewById(ViewIds.check_box_all);
            // A tintColor of -1 skips tinting, so the check box keeps its default button look.
            if (this.tintColor != -1) {
                AppUtils.setButtonTint(checkBox, this.tintColor);
            }
            // Codes 0 and 1 tell HistoryButtonListener whether share or delete was pressed; the
            // check box listener uses code 2.
            this.rootView.findViewById(ViewIds.button_share).setOnClickListener(new HistoryButtonListener(this, 0));
            this.rootView.findViewById(ViewIds.button_delete).setOnClickListener(new HistoryButtonListener(this, 1));
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
            DictionaryActivity dictionaryActivity = this.hostActivity;
            this.typeface = dictionaryActivity.otherLanguageTypeface;
            this.gravity = dictionaryActivity.gravity;
            listView.setAdapter(this.adapter);
            // This is the first load; onResume starts the same task with code 0 again.
            new StudyPlanHistoryTask(this, 0).execute();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onResume() {
        DictionaryActivity activity = this.hostActivity;
        try {
            AppUtils.hideKeyboard(activity);
            // The flag is cleared before the reload, so each time it is set it triggers exactly
            // one reload.
            if (activity.initialized) {
                activity.initialized = false;
                new StudyPlanHistoryTask(this, 0).execute();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onPreferenceChanged(String str) {
        try {
            // Only the two font factor keys matter. The adapter is notified so its rows are
            // rebuilt, and a null adapter, left by an early constructor failure, is skipped.
            if ("KEY_FONT_FACTOR_ENGLISH".equals(str) || "KEY_FONT_FACTOR_BENGALI".equals(str)) {
                try {
                    BaseAdapter currentAdapter = this.adapter;
                    if (currentAdapter != null) {
                        currentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
            }
        } catch (Exception e2) {
            AppUtils.getStackTrace(e2);
        }
    }
}
