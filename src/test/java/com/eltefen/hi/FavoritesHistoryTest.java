/*
 * Robolectric tests of the study-plan and history lists. onHome types a word on the home tab and
 * presses translate or add-to-study-plan, then waits until activity.initialized is set again.
 * openList shows a tab, presses one of its list buttons, and waits until the list pushed on that
 * tab's HostActivity stack shows flipper child 1. Each list item is a String array whose index 1
 * holds the word, and other-language history also carries the typed text at index 2. Back pops the
 * list off the stack before it leaves the tab.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import unnamed.DictionaryMenuController;
import unnamed.HostActivity;
import unnamed.StudyPlanHistoryDialog;
import unnamed.ViewIds;
import unnamed.WordDetailsView;

@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls the condition up to 200 times, idling and sleeping 20 ms each round; the final
        // idle runs whatever was posted just as the condition became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a word on the home tab and presses translate (search) or the study-plan button. */
    private static void onHome(DictionaryActivity activity, String word, boolean studyPlan) throws InterruptedException {
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        home.inputText.setText(word);
        DictionaryActivityTest.tap(home.rootView.findViewById(studyPlan ? ViewIds.rl_add_to_studyplan : ViewIds.rl_translate));
        // Cleared after the tap so that await waits for this word's lookup to set it again, not
        // for an earlier one.
        activity.initialized = false;
        await(() -> activity.initialized);
    }

    /** Shows a tab and presses the list button of its menu; returns the list once loaded. */
    private static StudyPlanHistoryDialog openList(DictionaryActivity activity, int tab, int buttonId) throws InterruptedException {
        activity.showTab(tab);
        HostActivity host = (HostActivity) activity.tabStates.get(tab);
        host.stack.peek().rootView.findViewById(buttonId).performClick();
        // Pressing the button pushes the list onto the tab's stack, so the top of the stack is the
        // list.
        StudyPlanHistoryDialog list = (StudyPlanHistoryDialog) host.stack.peek();
        await(() -> list.viewFlipper.getDisplayedChild() == 1);
        return list;
    }

    private static String word(StudyPlanHistoryDialog list, int position) {
        return ((String[]) list.items.get(position))[1];
    }

    @Test
    public void studyPlanAndSearchedWordsAreListedNewestFirst() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        onHome(activity, "water", true);
        // The 5 ms pause gives the two entries different times, so the newest-first order is
        // decided.
        Thread.sleep(5);
        onHome(activity, "book", true);
        onHome(activity, "house", false);
        Thread.sleep(5);
        onHome(activity, "sun", false);
        // Devanagari input goes to the other-language history, which is why the English history
        // below holds only two words.
        onHome(activity, "\u092a\u093e\u0928\u0940", false);

        StudyPlanHistoryDialog plan = openList(activity, 1, ViewIds.button_study_plan_order_by_time);
        assertEquals(2, plan.items.size());
        assertEquals("book", word(plan, 0));
        assertEquals("water", word(plan, 1));
        assertEquals(2, ((ListView) plan.rootView.findViewById(ViewIds.list_view)).getAdapter().getCount());

        StudyPlanHistoryDialog history = openList(activity, 2, ViewIds.button_history_order_by_time);
        assertEquals("sun", word(history, 0));
        assertEquals("house", word(history, 1));
        assertEquals(2, history.items.size());
        history.dismiss();
        StudyPlanHistoryDialog hindi = openList(activity, 2, ViewIds.button_history_other_order_by_time);
        assertEquals(1, hindi.items.size());
        // The typed Hindi text sits at index 2 of the item, and index 1 holds the English word
        // water.
        assertEquals("\u092a\u093e\u0928\u0940", ((String[]) hindi.items.get(0))[2]);
        assertEquals("water", word(hindi, 0));
    }

    @Test
    public void tappingAListedWordOpensItOnTheHomeTab() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        onHome(activity, "tree", false);
        onHome(activity, "sun", false);
        StudyPlanHistoryDialog history = openList(activity, 2, ViewIds.button_history_order_by_alphabetical);
        ListView listView = history.rootView.findViewById(ViewIds.list_view);
        activity.initialized = false;
        // In alphabetical order the history is sun, tree, so row 1 is tree, and clicking that row
        // opens tree on the home tab.
        listView.getAdapter().getView(1, null, listView).performClick();
        await(() -> activity.initialized);
        assertTrue(activity.initialized);
        assertEquals(0, activity.tabContent.getDisplayedChild());
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        assertEquals("tree", home.inputText.getText().toString());
    }

    private static AlertDialog confirmDelete(StudyPlanHistoryDialog list) {
        list.rootView.findViewById(ViewIds.button_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(unnamed.StringRes.message_delete_selected), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void removingAndClearingAfterConfirmationThenTheEmptyMessage() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        onHome(activity, "water", true);
        Thread.sleep(5);
        onHome(activity, "book", true);
        StudyPlanHistoryDialog plan = openList(activity, 1, ViewIds.button_study_plan_order_by_time);
        ListView listView = plan.rootView.findViewById(ViewIds.list_view);

        // Nothing checked: delete only says so.
        plan.rootView.findViewById(ViewIds.button_delete).performClick();
        assertEquals(activity.getString(unnamed.StringRes.message_nothing_selected),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // One word checked, deleted after "yes".
        ((CheckBox) ((android.view.ViewGroup) listView.getAdapter().getView(0, null, listView)).getChildAt(0)).performClick();
        confirmDelete(plan).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> plan.items.size() == 1);
        assertEquals("water", word(plan, 0));
        // The deletion reaches the database as well as the list shown.
        assertEquals(1, activity.getDictionaryDb().getStudyPlan("add_time DESC").size());

        // "No" keeps the list; check-all then "yes" clears it, and the empty message's OK closes the list.
        ((CheckBox) plan.rootView.findViewById(ViewIds.check_box_all)).performClick();
        // Answering no leaves both the checked items and the list unchanged.
        confirmDelete(plan).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, plan.items.size());
        confirmDelete(plan).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the list is emptied, the flipper returns to child 1 and the empty-list message
        // shows.
        await(() -> plan.items.isEmpty() && plan.viewFlipper.getDisplayedChild() == 1);
        assertTrue(activity.getDictionaryDb().getStudyPlan("add_time DESC").isEmpty());
        AlertDialog empty = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(unnamed.StringRes.message_list_empty), shadowOf(empty).getMessage().toString());
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HostActivity favourites = (HostActivity) activity.tabStates.get(1);
        // The empty message's OK pops the list, leaving the tab's menu controller on top.
        assertTrue(favourites.stack.peek() instanceof DictionaryMenuController);

        // An empty list shows the message as soon as it is opened.
        openList(activity, 2, ViewIds.button_history_other_order_by_alphabetical);
        assertEquals(activity.getString(unnamed.StringRes.message_list_empty),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backClosesTheListThenReturnsHome() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        onHome(activity, "sun", false);
        openList(activity, 2, ViewIds.button_history_order_by_alphabetical);
        HostActivity histories = (HostActivity) activity.tabStates.get(2);
        // The first back only pops the list and stays on tab 2; the second switches to the home
        // tab, leaving the histories stack with its one menu and the activity running.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(histories.stack.peek() instanceof DictionaryMenuController);
        assertEquals(2, activity.tabContent.getDisplayedChild());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, activity.tabContent.getDisplayedChild());
        assertEquals(1, histories.stack.size());
        assertTrue(!activity.isFinishing());
    }
}
