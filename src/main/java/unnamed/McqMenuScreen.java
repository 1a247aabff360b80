/*
 * Menu panel for starting a quiz. The constructor labels ten buttons with language pairs and word
 * sources, and gives each one a click listener with its own code. launchTest packs the chosen
 * options into a Bundle and shows the game panel picked by mode. The mode fixed at construction
 * decides which game opens, so one menu serves three games. Exceptions during setup or launch are
 * caught and handed to AppUtils.getStackTrace instead of being thrown.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Button;

public final class McqMenuScreen extends BasePanel {
    /**
     * 0 opens MultipleChoiceFragment, 1 opens DictionaryTestScreen and 2 opens
     * LetterSortController; any other value makes launchTest return without showing anything.
     */
    public final int mode;

    public McqMenuScreen(HostActivity host, int mode) {
        super(host, LayoutIds.games_menu_2);
        this.mode = mode;
        try {
            // Every lookup uses view and activity from BasePanel, so they must be ready by the
            // time the superclass constructor returns.
            Button enToOther = view.findViewById(ViewIds.button_mcq_en_to_other);
            Button otherToEn = view.findViewById(ViewIds.button_mcq_other_to_en);
            Button enToOther_OnlyENWords_StudyPlan = view.findViewById(ViewIds.button_mcq_en_to_other_only_en_studyplan);
            Button otherToEn_OnlyENWords_StudyPlan = view.findViewById(ViewIds.button_mcq_other_to_en_only_en_studyplan);
            Button enToOther_OnlyENWords_History = view.findViewById(ViewIds.button_mcq_en_to_other_only_en_history);
            Button otherToEn_OnlyENWords_History = view.findViewById(ViewIds.button_mcq_other_to_en_only_en_history);
            Button enToOther_OnlyOtherWords_StudyPlan = view.findViewById(ViewIds.button_mcq_en_to_other_only_other_studyplan);
            Button otherToEn_OnlyOtherWords_StudyPlan = view.findViewById(ViewIds.button_mcq_other_to_en_only_other_studyplan);
            Button enToOther_OnlyOtherWords_History = view.findViewById(ViewIds.button_mcq_en_to_other_only_other_history);
            Button otherToEn_OnlyOtherWords_History = view.findViewById(ViewIds.button_mcq_other_to_en_only_other_history);

            // The other language's code is the last two letters of the package name
            String packageName = activity.getPackageName();
            // A package ending in "de" gives "DE". A name shorter than two characters throws; the
            // catch below swallows that, so every button stays unlabeled and gets no listener.
            String otherLang = packageName.substring(packageName.length() - 2).toUpperCase();
            enToOther.setText(String.format(activity.getString(StringRes.mcq_all_words), "EN", otherLang));
            otherToEn.setText(String.format(activity.getString(StringRes.mcq_all_words), otherLang, "EN"));
            // Study-plan and history strings take three arguments. EN-to-other buttons pass the
            // other language first and EN last, the reverse buttons swap those, and the middle
            // argument is the language the words come from.
            enToOther_OnlyENWords_StudyPlan.setText(String.format(activity.getString(StringRes.mcq_studyplan), otherLang, "EN", "EN"));
            otherToEn_OnlyENWords_StudyPlan.setText(String.format(activity.getString(StringRes.mcq_studyplan), "EN", "EN", otherLang));
            enToOther_OnlyENWords_History.setText(String.format(activity.getString(StringRes.mcq_history), otherLang, "EN", "EN"));
            otherToEn_OnlyENWords_History.setText(String.format(activity.getString(StringRes.mcq_history), "EN", "EN", otherLang));
            enToOther_OnlyOtherWords_StudyPlan.setText(String.format(activity.getString(StringRes.mcq_studyplan), otherLang, otherLang, "EN"));
            otherToEn_OnlyOtherWords_StudyPlan.setText(String.format(activity.getString(StringRes.mcq_studyplan), "EN", otherLang, otherLang));
            enToOther_OnlyOtherWords_History.setText(String.format(activity.getString(StringRes.mcq_history), otherLang, otherLang, "EN"));
            otherToEn_OnlyOtherWords_History.setText(String.format(activity.getString(StringRes.mcq_history), "EN", otherLang, otherLang));

            // The codes run 1 to 9 and then 0 for the last button, so one listener class can tell
            // all ten apart.
            enToOther.setOnClickListener(new McqMenuClickListener(this, 1));
            otherToEn.setOnClickListener(new McqMenuClickListener(this, 2));
            enToOther_OnlyENWords_StudyPlan.setOnClickListener(new McqMenuClickListener(this, 3));
            otherToEn_OnlyENWords_StudyPlan.setOnClickListener(new McqMenuClickListener(this, 4));
            enToOther_OnlyENWords_History.setOnClickListener(new McqMenuClickListener(this, 5));
            otherToEn_OnlyENWords_History.setOnClickListener(new McqMenuClickListener(this, 6));
            enToOther_OnlyOtherWords_StudyPlan.setOnClickListener(new McqMenuClickListener(this, 7));
            otherToEn_OnlyOtherWords_StudyPlan.setOnClickListener(new McqMenuClickListener(this, 8));
            enToOther_OnlyOtherWords_History.setOnClickListener(new McqMenuClickListener(this, 9));
            otherToEn_OnlyOtherWords_History.setOnClickListener(new McqMenuClickListener(this, 0));

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * The three choices travel to the next panel only in this Bundle, under fixed key strings, so
     * renaming a key also requires changing whatever reads it.
     */
    public final void launchTest(int wordsType, int testType, boolean isEnToOther) {
        try {
            Bundle args = new Bundle();
            args.putBoolean("KEY_IS_EN_TO_OTHER", isEnToOther);
            args.putInt("KEY_WORDS_TYPE", wordsType);
            args.putInt("KEY_TEST_TYPE_ID", testType);

            final BasePanel next;

            // For example, mode 2 opens a LetterSortController with these arguments, while mode 3
            // returns before showPanel and leaves the menu as it is.
            if (mode == 0) {
                next = new MultipleChoiceFragment(tabHost, args);
            } else if (mode == 2) {
                next = new LetterSortController(tabHost, args);
            } else if (mode == 1) {
                next = new DictionaryTestScreen(tabHost, args);
            } else {
                return;
            }

            showPanel(next);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onFinish() {
        try {
            // Errors while hiding the keyboard are passed to AppUtils.getStackTrace, so they do
            // not escape onFinish.
            AppUtils.hideKeyboard(activity);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
