/*
 * Writes each seek bar move straight to the preferences. For the two icon bars it then re-applies
 * the icon style from those preferences, so the preview follows the drag.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * Seek bars of the settings panel: 0 the floating icon's opacity (10-100), 1 its size (50-200),
 * both previewed on the panel's icon, 2 the text-to-speech volume (0-100).
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final SettingsPanel panel;

    public SeekListener(int kind, SettingsPanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsPanel p = this.panel;
        try {
            if (this.kind == 2) {
                // Volume is stored as the raw progress, with no offset.
                p.getPrefs().edit().putInt("KEY_TTS_VOLUME", progress).commit();
                return;
            }
            // The bars start at 0, so a fixed offset gives the stored value: opacity progress 40
            // is stored as 50, and size progress 40 as 90.
            p.getPrefs().edit().putInt(this.kind == 0 ? "KEY_FLOATING_ICON_OPACITY" : "KEY_FLOATING_ICON_SIZE", progress + (this.kind == 0 ? 10 : 50)).commit();
            // The style is read back from the preferences just committed, which is why the commit
            // has to come first.
            AppUtils.applyFloatingIconStyle(p.collapseIcon, p.getPrefs(), p.activity.getResources().getDisplayMetrics().density);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
