/*
 * Animator listener that picks its work from an action code given at construction, so one class
 * can serve several BottomAppBar animations by reading and resetting fields of the bar when an
 * animation starts and ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final int action;

    public BottomAppBarAnimatorListener(BottomAppBar bar, int action) {
        super();
        this.action = action;
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Action 0 passes b0 and o0 to G unless n0 is set, and actions 1 and 2 do nothing at
        // start. Any other code forwards the start to t0 and, if C returns a FloatingActionButton,
        // sets its translationX to BottomAppBar.x of the bar.
        switch (this.action) {
            case 0:
                if (!this.bar.n0) {
                    this.bar.G(this.bar.b0, this.bar.o0);
                }

                break;
            case 1:
            case 2:
                break;
            default:
                this.bar.t0.onAnimationStart(animator);
                View view = this.bar.C();
                FloatingActionButton fab;
                if (view instanceof FloatingActionButton) {
                    fab = (FloatingActionButton) view;
                } else {
                    fab = null;
                }

                if (fab != null) {
                    fab.setTranslationX(BottomAppBar.x(this.bar));
                }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Action 1 clears W. Action 2 clears n0 and a0, so a later start under action 0 reaches G
        // again. Every other code, including 0, just calls the default end handler.
        switch (this.action) {
            case 1:
                this.bar.W = null;
                break;
            case 2:
                this.bar.n0 = false;
                this.bar.a0 = null;
                break;
            default:
                super.onAnimationEnd(animator);
        }

    }
}
