/*
 * Turns key presses from an Android KeyboardView into edits of the focused
 * AppCompatAutoCompleteTextView in the helper's activity. onKey reads all shared state from the
 * KeyboardHelper: the activity, the view, four keyboard layouts, the direct-character set and the
 * hide action. It finds the editor through getFocusedEditor, then inserts text, sends key events,
 * deletes one character or swaps layouts on the view. Nothing is edited while focus is on any
 * other kind of view, and the remaining listener callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zalnotor.custom.keyboard.LatinKeyboardView;

public final class LatinKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

    /**
     * Shared helper owning the activity, the KeyboardView and the layouts; this listener only
     * reads its fields and calls hideKeyboard.
     */
    public final KeyboardHelper state;


    public LatinKeyboardActionListener(KeyboardHelper state) {
        super();
        this.state = state;
    }

    /**
     * Returns the window's focused view only when it is an AppCompatAutoCompleteTextView and null
     * otherwise, so a missing focus or any other editor type disables all typing.
     */
    public final View getFocusedEditor() {
        View currentFocus = ((Activity) state.activity).getWindow().getCurrentFocus();
        if (currentFocus == null || !(currentFocus instanceof AppCompatAutoCompleteTextView))
            return null;
        else
            return currentFocus;
    }

    /**
     * Press, release, text and swipe callbacks are empty; all input goes through onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        KeyboardView keyboardView = (LatinKeyboardView) state.keyboardView;

        // Checked once up front; each branch fetches the editor again before writing to it and
        // skips the edit when that returns null.
        View   focusedEditor = getFocusedEditor();

        if (focusedEditor != null) {
            AppCompatAutoCompleteTextView focus = (AppCompatAutoCompleteTextView) focusedEditor;
            Editable         editable    = focus.getText();
            // Can be -1 when the field has no selection, which the delete branch guards against
            // with start > 0.
            int              start       = focus.getSelectionStart();

            // Any code whose char appears in directChars takes this path before the delete, shift
            // or cancel keys are considered.
            if (((String) state.directChars).contains(String.valueOf((char) primaryCode))) {
                if (primaryCode == 10) { // 10 is '\n' (Enter)
                    View focus1 = getFocusedEditor();
                    if (focus1 != null) {
                        AppCompatAutoCompleteTextView focus2 =
                                ((AppCompatAutoCompleteTextView) focus1);
                        focus2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                        focus2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                    }
                } else if (primaryCode >= 48 && primaryCode <= 57) {
                    // Android numbers KEYCODE_0 as 7, so '7' (55) becomes 55 - 41 = 14, which is
                    // KEYCODE_7, sent as a down and up pair like Enter above.
                    int    keyValuefromASCII = primaryCode - 41; // maps '0'..'9' to KEYCODE_0..KEYCODE_9
                    View focus1         = getFocusedEditor();
                    if (focus1 != null) {
                        AppCompatAutoCompleteTextView focus2 =
                                ((AppCompatAutoCompleteTextView) focus1);
                        focus2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyValuefromASCII));
                        focus2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyValuefromASCII));
                    }
                } else {
                    View focus1 = getFocusedEditor();
                    if (focus1 != null) {
                        AppCompatAutoCompleteTextView focus2 =
                                ((AppCompatAutoCompleteTextView) focus1);
                        // Any other direct character is inserted at the caret as-is, with no shift
                        // or case change applied.
                        focus2.getText().insert(focus2.getSelectionStart(),
                                String.valueOf((char) primaryCode));
                    }
                }
                if (keyboardView != null) {
                    // After any direct character typed on either letter layout, the view's shift
                    // flag is cleared, so shift lasts for one character only.
                    if (((Keyboard) state.lettersKeyboard == keyboardView.getKeyboard()
                            || (Keyboard) state.shiftedLettersKeyboard == keyboardView.getKeyboard()))
                        keyboardView.setShifted(false);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Removes only the one UTF-16 unit before the caret; a selection is not deleted,
                // and a two- or three-unit sequence inserted below needs as many presses.
                if (editable != null && start > 0) {editable.delete(start - 1, start);}
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // Shift toggles within a pair, letters with shifted letters and symbols with
                // shifted symbols, setting the same shifted flag on both Keyboards; any other
                // layout is left unchanged.
                if (keyboardView != null) {
                    if (keyboardView.getKeyboard() == (Keyboard) state.lettersKeyboard) {
                        ((Keyboard) state.lettersKeyboard).setShifted(true);
                        keyboardView.setKeyboard((Keyboard) state.shiftedLettersKeyboard);
                        ((Keyboard) state.shiftedLettersKeyboard).setShifted(true);
                    } else if (keyboardView.getKeyboard() == (Keyboard) state.shiftedLettersKeyboard) {
                        ((Keyboard) state.shiftedLettersKeyboard).setShifted(false);
                        keyboardView.setKeyboard((Keyboard) state.lettersKeyboard);
                        ((Keyboard) state.lettersKeyboard).setShifted(false);
                    } else if (keyboardView.getKeyboard() == (Keyboard) state.symbolsKeyboard) {
                        ((Keyboard) state.symbolsKeyboard).setShifted(true);
                        keyboardView.setKeyboard((Keyboard) state.shiftedSymbolsKeyboard);
                        ((Keyboard) state.shiftedSymbolsKeyboard).setShifted(true);
                    } else if (keyboardView.getKeyboard() == (Keyboard) state.shiftedSymbolsKeyboard) {
                        ((Keyboard) state.shiftedSymbolsKeyboard).setShifted(false);
                        keyboardView.setKeyboard((Keyboard) state.symbolsKeyboard);
                        ((Keyboard) state.symbolsKeyboard).setShifted(false);
                    }
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                state.hideKeyboard();
            } else {
                // Reached only when '\n' is not in directChars; actions 0 and 1 are ACTION_DOWN
                // and ACTION_UP.
                if (primaryCode == 10) {
                    focus.dispatchKeyEvent(new KeyEvent(0L, 0L, 0, KeyEvent.KEYCODE_ENTER, 0));
                    focus.dispatchKeyEvent(new KeyEvent(0L, 0L, 1, KeyEvent.KEYCODE_ENTER, 0));

                } else if (primaryCode == -100) {
                    // Ignore
                }
                else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && keyboardView != null) {
                    Keyboard current = keyboardView.getKeyboard();
                    // From either symbols layout go back to letters, from anything else go to
                    // plain symbols; for example, mode change on shiftedSymbolsKeyboard shows
                    // lettersKeyboard.
                    Keyboard next    = (current == (Keyboard) state.symbolsKeyboard || current == (Keyboard) state.shiftedSymbolsKeyboard) ? (Keyboard) state.lettersKeyboard : (Keyboard) state.symbolsKeyboard;
                    keyboardView.setKeyboard(next);
                    // Plain symbols are always entered unshifted, undoing any flag left by an
                    // earlier shift toggle.
                    if (next == (Keyboard) state.symbolsKeyboard) next.setShifted(false);
                }
                else {
                    View focus1 = getFocusedEditor();
                    if (focus1 != null) {
                        AppCompatAutoCompleteTextView focus2 =
                                ((AppCompatAutoCompleteTextView) focus1);
                        Editable         editable1    = focus2.getText();
                        int              start1       = focus2.getSelectionStart();
                        // Character.toUpperCase works on the code point, so 'a' (97) becomes 'A'
                        // (65); the shifted state is read from the view, not from the Keyboard.
                        if (keyboardView.isShifted()) primaryCode = Character.toUpperCase(primaryCode);
                        // Private codes insert Bengali conjuncts; inserted at the same position, so in reverse order
                        if (65531 == primaryCode) {
                            editable1.insert(start1, '\u09b7'+"");
                            editable1.insert(start1, '\u09cd'+"");
                            editable1.insert(start1, '\u0995'+"");
                        }
                        else if (65532 == primaryCode) {
                            editable1.insert(start1, '\u099e'+"");
                            editable1.insert(start1, '\u09cd'+"");
                            editable1.insert(start1, '\u099c'+"");
                        }
                        else if (65520 == primaryCode) {
                            editable1.insert(start1, '\u09b0'+"");
                            editable1.insert(start1, '\u09cd'+"");
                        }
                        else if (65521 == primaryCode) {
                            editable1.insert(start1, '\u09af'+"");
                            editable1.insert(start1, '\u09cd'+"");
                        }
                        else if (65522 == primaryCode) {
                            editable1.insert(start1, '\u09cd'+"");
                            editable1.insert(start1, '\u09b0'+"");
                        }
                        else if (65523 == primaryCode)
                            editable1.insert(start1, "");
                        else if (65524 == primaryCode)
                            editable1.insert(start1, "");
                        else if (65525 == primaryCode)
                            editable1.insert(start1, "");
                        else if (65526 == primaryCode)
                            editable1.insert(start1, "");
                        else if (65527 == primaryCode)
                            editable1.insert(start1, "");
                        else if (65528 == primaryCode)
                            editable1.insert(start1, "");
                        else if (65529 == primaryCode)
                            editable1.insert(start1, "");
                        else if (65530 == primaryCode)
                            editable1.insert(start1, "");
                        else
                            editable1.insert(start1, Character.toString((char) primaryCode));
                    }
                }
            }
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
