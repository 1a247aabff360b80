/*
 * Keyboard view that turns long presses into direct key events and passes configuration changes on
 * to a helper. A long press on the cancel key, or on any key with two or more codes, is handled
 * here. Other long presses go to the platform's popup handling. After the base view reacts to a
 * configuration change, the change is handed to the KeyboardHelper reached through the registered
 * listener.
 */
package com.zalnotor.custom.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import unnamed.CompatHelper;
import unnamed.KeyboardHelper;
import unnamed.OnConfigurationChangeListener;

public class LatinKeyboardView extends KeyboardView {
    public OnConfigurationChangeListener configLis;
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onLongPress(Keyboard.Key popupKey) {
        // Checks run in order: the cancel code first, then any key carrying a second code. For
        // example, codes {97, 65} send 65 with null key codes. Returning true tells the base view
        // the press is consumed.
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
            // long press on cancel sends the special key code -100
            getOnKeyboardActionListener().onKey(-100, null);
            return true;
        } else if((popupKey.codes.length > 1)){
            getOnKeyboardActionListener().onKey(popupKey.codes[1],null);
            return true;
        }
        else {
            return super.onLongPress(popupKey);
        }
    }

    public void setOnConfigurationChangeListener(OnConfigurationChangeListener configLis){
        this.configLis = configLis;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configLis != null) {
            // The listener must be a CompatHelper whose delegate is a KeyboardHelper, or these
            // casts throw ClassCastException.
            KeyboardHelper keyboardHelper = (KeyboardHelper) ((CompatHelper) configLis).delegate;
            keyboardHelper.handleConfigurationChange();
        }
    }

}
