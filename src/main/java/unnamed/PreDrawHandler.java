/*
 * Pre-draw listener whose mode selects what happens to its target. Mode 0 calls t(0) on it as a
 * CoordinatorLayout. Any other mode treats it as a TransitionContainer, requests an
 * animation-timed redraw and finishes a pending view transition. Both paths return true, so the
 * frame goes on to draw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {

    public final int mode;
    public final ViewGroup target;

    public PreDrawHandler(ViewGroup target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final boolean onPreDraw() {
        int mode = this.mode;
        ViewGroup target = this.target;
        switch (mode) {
            case 0:
                ((CoordinatorLayout) target).t(0);
                return true;
            default:
                TransitionContainer container = (TransitionContainer) target;
                container.postInvalidateOnAnimation();
                // The transition is ended only when both the parent and the child are set;
                // otherwise only the redraw request is made.
                ViewGroup viewGroup = container.transitionParent;
                if (viewGroup != null) {
                    View view = container.transitionChild;
                    if (view != null) {
                        // Finish the pending view transition once and clear it
                        viewGroup.endViewTransition(view);
                        container.transitionParent.postInvalidateOnAnimation();
                        // Clearing both fields means the end call happens at most once, and later
                        // passes only request redraws.
                        container.transitionParent = null;
                        container.transitionChild = null;
                    }
                }
                return true;
        }
    }
}
