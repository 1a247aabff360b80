package unnamed;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.EditText;

import com.zalnotor.custom.keyboard.LatinKeyboardView;

import java.util.Arrays;

/**
 * The in-app keyboard of the search box (legacy layout, setting KEY_ENABLE_BUILTIN_KEYBOARD): the
 * script's letter keyboards (LanguageKeyboard from qwerty / qwerty_shift, layout by the app's
 * language suffix, "hi" 8) and the symbol keyboards, shown in the LatinKeyboardView, whose keys go
 * through LatinKeyboardActionListener into the focused text box.
 */
public final class KeyboardHelper {
    /** Package suffix of each LanguageKeyboard layout index; any other language gets the last one. */
    public static final String[] LAYOUT_LANGUAGES = {"ar", "bn", "gu", "ne", "kn", "km", "mr", "my", "hi", "pa", "ta", "te", "th", "ur"};

    public final Activity activity;
    public final LatinKeyboardView keyboardView;
    public Keyboard keyboard;
    public Keyboard lettersKeyboard;
    public Keyboard shiftedLettersKeyboard;
    public Keyboard symbolsKeyboard;
    public Keyboard shiftedSymbolsKeyboard;
    /** Key codes the listener types itself: Enter and the digits go out as key events. */
    public final String directChars = "\n0123456789";

    public KeyboardHelper(Activity activity, LatinKeyboardView keyboardView) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        buildKeyboards();
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(new LatinKeyboardActionListener(this));
        keyboardView.setOnConfigurationChangeListener(new CompatHelper(this));
    }

    public void buildKeyboards() {
        String packageName = activity.getPackageName();
        int index = Arrays.asList(LAYOUT_LANGUAGES).indexOf(packageName.substring(packageName.lastIndexOf(".") + 1));
        index = index < 0 ? LAYOUT_LANGUAGES.length - 1 : index;
        lettersKeyboard = new LanguageKeyboard(activity, XmlResourceIds.qwerty, index);
        shiftedLettersKeyboard = new LanguageKeyboard(activity, XmlResourceIds.qwerty_shift, index);
        symbolsKeyboard = new Keyboard(activity, XmlResourceIds.symbols);
        shiftedSymbolsKeyboard = new Keyboard(activity, XmlResourceIds.symbols_shift);
        keyboard = lettersKeyboard;
    }

    /** Key widths follow the screen width, so the keyboards are built again after a rotation. */
    public void handleConfigurationChange() {
        buildKeyboards();
        keyboardView.setKeyboard(keyboard);
    }

    /** The built-in keyboard replaces the system one for this text box. */
    public void attach(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public void detach(EditText editText) {
        editText.setShowSoftInputOnFocus(true);
    }

    public void show(EditText editText) {
        AppUtils.hideKeyboard(activity);
        editText.requestFocus();
        keyboardView.post(new TaggedRunnable(5, this));
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    public void hideKeyboard() {
        hide();
    }
}
