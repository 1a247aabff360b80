/*
 * Keeps a FabController's animation state in step with an animation run. Start makes the button
 * visible and records the running animator. End clears both and, unless the run was cancelled,
 * sets the final visibility and notifies the optional callback's listener through onHidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.VisibilityAwareImageButton;

public final class FabAnimationListener extends AnimatorListenerAdapter {
    /**
     * Set on cancel and cleared on start, so a reused listener does not carry an old cancel into
     * its next run.
     */
    public boolean cancelled;
    public final FabController owner;
    public final boolean fromUser;
    public final Api callback;

    public FabAnimationListener(FabController owner, boolean fromUser, Api callback) {
        this.owner = owner;
        this.fromUser = fromUser;
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FabController owner = this.owner;
        // State and animator are cleared even for a cancelled run, so the controller never keeps a
        // finished animator.
        owner.animState = 0;
        owner.currentAnimator = null;
        // A cancelled run leaves visibility as it is and makes no onHidden call.
        if (cancelled) {
            return;
        }
        VisibilityAwareImageButton view = owner.view;
        boolean fromUser = this.fromUser;
        // GONE when hidden by the user, INVISIBLE otherwise
        view.internalSetVisibility(fromUser ? 8 : 4, fromUser);
        Api callback = this.callback;
        if (callback != null) {
            ((DrawableFactory) callback.listener).onHidden((FloatingActionButton) callback.target);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        FabController owner = this.owner;
        // Visibility 0 shows the button for as long as the animation runs.
        owner.view.internalSetVisibility(0, fromUser);
        owner.animState = 1;
        owner.currentAnimator = animator;
        cancelled = false;
    }
}
