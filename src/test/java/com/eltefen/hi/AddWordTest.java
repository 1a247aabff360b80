/*
 * Robolectric tests of the add-word tab. A word is added through the tab's OK button and meaning
 * dialog, then searched on the home tab, and the meaning shown there is checked. They also cover
 * overwriting a meaning, empty input, and the message shown only on the first visit.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import unnamed.AddWordDialog;
import unnamed.HostActivity;
import unnamed.StringRes;
import unnamed.ViewIds;
import unnamed.WordDetailsView;

@RunWith(RobolectricTestRunner.class)
public class AddWordTest {
    private static final String ZEBRA = "\u091c\u093c\u0947\u092c\u094d\u0930\u093e";
    private static final String STRIPED_HORSE = "\u0927\u093e\u0930\u0940\u0926\u093e\u0930 \u0918\u094b\u0921\u093c\u093e";

    /**
     * Idles the main looper up to 200 times with 20 ms sleeps (about 4 s) until the condition
     * holds, then once more. It never fails by itself; the assertions after it do.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static AddWordDialog openTab(DictionaryActivity activity) {
        activity.showTab(5);
        shadowOf(Looper.getMainLooper()).idle();
        // The top of tab 5's panel stack is taken to be the add-word panel.
        return (AddWordDialog) ((HostActivity) activity.tabStates.get(5)).stack.peek();
    }

    /** Types the English word, presses OK, types the meaning in the dialog and saves it; closes the "done" message. */
    private static void addWord(AddWordDialog panel, String word, String meaning) throws InterruptedException {
        panel.englishWordField.setText(word);
        DictionaryActivityTest.tap(panel.rootView.findViewById(ViewIds.button_ok));
        AlertDialog meaningDialog = latest();
        ((EditText) meaningDialog.findViewById(ViewIds.et_other_words)).setText(meaning);
        meaningDialog.findViewById(ViewIds.button_positive).performClick();
        String done = panel.getString(StringRes.done);
        // Waits until a new dialog has replaced the meaning dialog and shows the done message,
        // meaning the save has finished.
        await(() -> latest() != meaningDialog && done.equals(message(latest())));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(meaningDialog.isShowing());
        assertEquals("", panel.englishWordField.getText().toString());
        assertTrue(panel.englishWordField.isShown());
    }

    /** Searches the word on the home tab and returns the main meaning it shows. */
    private static String search(DictionaryActivity activity, String word) throws InterruptedException {
        activity.showHomeTab();
        WordDetailsView home = DictionaryActivityTest.homePanel(activity);
        home.inputText.setText(word);
        // Reset so the wait ends only when this search's result has been displayed.
        activity.initialized = false;
        DictionaryActivityTest.tap(home.rootView.findViewById(ViewIds.rl_translate));
        await(() -> activity.initialized);
        return home.topView.getText().toString();
    }

    @Test
    public void anAddedWordIsFoundWithItsMeaning() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        addWord(openTab(activity), "zebra", ZEBRA);
        assertTrue(search(activity, "zebra").contains(ZEBRA));
    }

    @Test
    public void editingAnAddedWordChangesWhatSearchShows() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        AddWordDialog panel = openTab(activity);
        addWord(panel, "zebra", ZEBRA);
        // "Zebra " differs in case and has a trailing space, yet the test expects it to replace
        // the first meaning rather than add a second word.
        addWord(panel, "Zebra ", STRIPED_HORSE);
        String shown = search(activity, "zebra");
        assertTrue(shown.contains(STRIPED_HORSE));
        assertFalse(shown.contains(ZEBRA));
    }

    @Test
    public void clearEmptyFieldsAndTheFirstVisitMessage() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        AddWordDialog panel = openTab(activity);
        // The expected first-visit text is the format string filled with the language name.
        String writing = String.format(activity.getString(StringRes.writing_supported), activity.getString(StringRes.language_name));
        AlertDialog firstVisit = latest();
        assertEquals(writing, message(firstVisit));
        firstVisit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        panel.englishWordField.setText("zebra");
        DictionaryActivityTest.tap(panel.rootView.findViewById(ViewIds.button_clear));
        assertEquals("", panel.englishWordField.getText().toString());

        // An empty word opens no meaning dialog; an empty meaning stores nothing.
        String empty = activity.getString(unnamed.StringIds.message_empty_word);
        // With an empty word field, OK shows the empty-word message instead of opening the meaning
        // dialog.
        panel.rootView.findViewById(ViewIds.button_ok).performClick();
        assertEquals(empty, message(latest()));
        panel.englishWordField.setText("zebra");
        panel.rootView.findViewById(ViewIds.button_ok).performClick();
        AlertDialog meaningDialog = latest();
        // A blank meaning leaves the dialog open, and nothing is stored under the upper-case form
        // "ZEBRA".
        meaningDialog.findViewById(ViewIds.button_positive).performClick();
        assertEquals(empty, message(latest()));
        assertTrue(meaningDialog.isShowing());
        assertEquals(null, activity.getDictionaryDb().queryEngSerials(new java.util.ArrayList<>(java.util.List.of("ZEBRA"))).get("ZEBRA"));

        // The message is not shown on later visits.
        ShadowAlertDialog.reset();
        // After the reset, a second launch must not show the first-visit message again.
        DictionaryActivity again = DictionaryActivityTest.launch();
        openTab(again);
        assertTrue(latest() == null || !writing.equals(message(latest())));
    }
}
