package unnamed;

import android.widget.RadioGroup;

/**
 * Radio groups of the settings panel: 0 the copy-scan mode (only single words, or any text),
 * 1 the voice input language (English or the other language).
 */
public final class GroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsPanel panel;
    public final int kind;

    public GroupCheckListener(SettingsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            if (this.kind == 0) {
                this.panel.getPrefs().edit().putBoolean("COPY_SCAN_ONLY_ON_WORD", checkedId == ViewIds.rb_only_word).commit();
            } else {
                this.panel.getPrefs().edit().putBoolean("KEY_IS_VOICE_TO_TEXT_LANGUAGE_ENGLISH", checkedId == ViewIds.rb_english).commit();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
