package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The banner position spinner: 1 stores KEY_BANNER_AD_AT_BOTTOM true, 2 false, 0 removes it; the
 * app restarts to move the banner. The first call with the restored position (setSelection fires
 * it) is ignored.
 */
public final class AdPositionListener implements AdapterView.OnItemSelectedListener {
    public final SettingsPanel panel;
    public final int initialIndex;
    public boolean restored;

    public AdPositionListener(SettingsPanel panel, int initialIndex) {
        this.panel = panel;
        this.initialIndex = initialIndex;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!this.restored) {
                this.restored = true;
                if (position == this.initialIndex) {
                    return;
                }
            }
            if (position == 0) {
                this.panel.getPrefs().edit().remove("KEY_BANNER_AD_AT_BOTTOM").commit();
            } else {
                this.panel.getPrefs().edit().putBoolean("KEY_BANNER_AD_AT_BOTTOM", position == 1).commit();
            }
            AppUtils.restartApp(this.panel.activity);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
