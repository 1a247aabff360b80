package unnamed;

import com.zalnotor.ui.NumberPicker;

/**
 * Font size pickers of the settings panel: the value (5-20) over ten is the font factor, of the
 * other language for the other_font_size picker and of English otherwise.
 */
public final class PickerChangeListener implements NumberPicker.OnChangedListener {
    public final SettingsPanel panel;

    public PickerChangeListener(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onChanged(NumberPicker picker, int oldValue, int newValue) {
        try {
            this.panel.getPrefs().edit().putFloat(picker.getId() == ViewIds.other_font_size ? "KEY_FONT_FACTOR_BENGALI" : "KEY_FONT_FACTOR_ENGLISH",
                    newValue / 10f).commit();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
