/*
 * Drives the in-app Hindi keyboard under Robolectric. One helper turns it on through the
 * preference and the picker dialog, and another feeds key codes straight to the view's action
 * listener. The tests then check the search box text, the suggestion list, the layout shown and
 * whether the system keyboard is up. Each step that queues work is followed by idling the main
 * looper, because clicks, dialog answers and preference changes take effect only once queued
 * messages run.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.zalnotor.custom.keyboard.LatinKeyboardView;

import unnamed.KeyboardHelper;
import unnamed.PrefsNames;
import unnamed.ViewIds;
import unnamed.WordDetailsView;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /** Turns the setting on, switches the search box to Hindi and picks the built-in keyboard in the dialog. */
    static WordDetailsView showBuiltinKeyboard(DictionaryActivity activity) {
        WordDetailsView panel = DictionaryActivityTest.homePanel(activity);
        // The flag is written with commit, which is synchronous, so it is stored before the click
        // below runs.
        PrefsNames.getPrefs(activity).edit().putBoolean("KEY_ENABLE_BUILTIN_KEYBOARD", true).commit();
        panel.slidingDrawer.performClick();
        // Idling runs the work queued by the click, so the picker dialog exists before
        // getLatestDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(ViewIds.rb_bulitin_kb)).setChecked(true);
        dialog.findViewById(ViewIds.button_positive).performClick();
        // Runs the positive button's queued work, so the chosen keyboard is in place when the
        // panel is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /** Presses the key of the shown keyboard whose first code is code, as KeyboardView does on a tap. */
    static void press(LatinKeyboardView view, int code) {
        Keyboard.Key key = null;
        // The loop does not stop at a match, so if two keys share a first code, the last one in
        // the key list is pressed.
        for (Keyboard.Key k : view.getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                key = k;
            }
        }
        assertNotNull("no key " + code + " on the shown keyboard", key);
        // getOnKeyboardActionListener is protected in KeyboardView, so it is reached through
        // reflection; it returns whatever listener the app registered on the view.
        KeyboardView.OnKeyboardActionListener listener = ReflectionHelpers.callInstanceMethod(view, "getOnKeyboardActionListener");
        // onPress, onKey and onRelease are called in the order a tap produces, and onKey gets the
        // key's full codes array.
        listener.onPress(code);
        listener.onKey(code, key.codes);
        listener.onRelease(code);
        // Lets work queued by the key, such as a text change or a layout swap, run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads Robolectric's record of whether the input method manager was asked to show the soft
     * input.
     */
    static boolean systemKeyboardShown(Context context) {
        return shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void keyPressesTypeHindiAndTheSuggestionsFollow() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView panel = showBuiltinKeyboard(activity);
        LatinKeyboardView view = activity.findViewById(ViewIds.keyboardview);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(systemKeyboardShown(activity));
        // While the built-in keyboard is shown, focusing the search box must not raise the system
        // keyboard.
        assertFalse(panel.inputText.getShowSoftInputOnFocus());

        // Shift is pressed first to check that it inserts no text: the box ends up holding only
        // the two letters typed after it.
        press(view, Keyboard.KEYCODE_SHIFT);
        press(view, 0x091C); // ज
        press(view, 0x0932); // ल
        assertEquals("\u091c\u0932", panel.inputText.getText().toString());
        ListAdapter suggestions = panel.inputText.getAdapter();
        // The search box's adapter is read after typing, and its first entry must be the typed
        // word itself.
        assertTrue(suggestions.getCount() > 0);
        assertEquals("\u091c\u0932", suggestions.getItem(0).toString());
    }

    @Test
    public void shiftAndSymbolsSwitchLayoutsDeleteErasesDoneHides() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView panel = showBuiltinKeyboard(activity);
        KeyboardHelper helper = panel.keyboardHelper;
        LatinKeyboardView view = activity.findViewById(ViewIds.keyboardview);
        // assertSame checks the exact Keyboard objects held by the helper; the view starts on the
        // plain letters layout.
        assertSame(helper.lettersKeyboard, view.getKeyboard());
        press(view, Keyboard.KEYCODE_SHIFT);
        assertSame(helper.shiftedLettersKeyboard, view.getKeyboard());
        press(view, Keyboard.KEYCODE_SHIFT);
        assertSame(helper.lettersKeyboard, view.getKeyboard());
        press(view, 0x0915); // क
        // Mode change goes from letters to symbols. Pressed again from the shifted symbols, it
        // returns to plain letters rather than to a shifted layout, as asserted below.
        press(view, Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(helper.symbolsKeyboard, view.getKeyboard());
        press(view, '@');
        press(view, Keyboard.KEYCODE_SHIFT);
        assertSame(helper.shiftedSymbolsKeyboard, view.getKeyboard());
        press(view, 0x20B9); // ₹
        press(view, Keyboard.KEYCODE_MODE_CHANGE);
        assertSame(helper.lettersKeyboard, view.getKeyboard());
        // One character was typed on each of three layouts, so the box holds three characters.
        assertEquals("\u0915@\u20b9", panel.inputText.getText().toString());

        // Delete removes only the last character.
        press(view, Keyboard.KEYCODE_DELETE);
        assertEquals("\u0915@", panel.inputText.getText().toString());

        // KEYCODE_CANCEL acts as the done key and hides the keyboard view.
        press(view, Keyboard.KEYCODE_CANCEL);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void turningTheSettingOffBringsBackTheSystemKeyboard() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        WordDetailsView panel = showBuiltinKeyboard(activity);
        LatinKeyboardView view = activity.findViewById(ViewIds.keyboardview);
        assertEquals(View.VISIBLE, view.getVisibility());

        // Switching the preference off while the keyboard is shown is enough, once the looper
        // runs, to hide it and let focus raise the system keyboard again.
        PrefsNames.getPrefs(activity).edit().putBoolean("KEY_ENABLE_BUILTIN_KEYBOARD", false).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(panel.inputText.getShowSoftInputOnFocus());
        // The box is focused and the clear button tapped, and the test expects this to bring up
        // the system soft input.
        panel.inputText.requestFocus();
        activity.findViewById(ViewIds.button_clear_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(systemKeyboardShown(activity));
    }
}
