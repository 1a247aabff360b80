/*
 * Runnable that shows or hides a progress indicator. Action 0 makes it visible. Any other action
 * hides the current drawable, then makes the indicator invisible only if neither its progress
 * drawable nor its indeterminate drawable is still visible.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressVisibilityTask implements Runnable {
    public final int action;
    public final BaseProgressIndicator indicator;

    public ProgressVisibilityTask(BaseProgressIndicator progressIndicator, int action) {
        this.action = action;
        this.indicator = progressIndicator;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                if (indicator.minHideDelay > 0) {
                    SystemClock.uptimeMillis();
                }
                indicator.setVisibility(View.VISIBLE);
                return;
            default:
                ((AnimatorHolder) indicator.getCurrentDrawable()).setVisible(false, false, true);
                // A null drawable counts as not visible. If either drawable remains visible, the
                // indicator's visibility is left as it is.
                if ((indicator.getProgressDrawable() == null || !indicator.getProgressDrawable().isVisible()) && (indicator.getIndeterminateDrawable() == null || !indicator.getIndeterminateDrawable().isVisible())) {
                    indicator.setVisibility(View.INVISIBLE);
                }

        }
    }

}
