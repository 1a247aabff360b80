/*
 * An AnimatorListenerAdapter whose role is fixed by eventType. With type 0 it relays animation
 * start to each of the owner's AnimationCallbacks. With type 1 it marks the owner ended and relays
 * animation end. Every other event and type pairing only calls super.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionListener
extends AnimatorListenerAdapter {
    public final int eventType;
    public final AnimatorHolder owner;

    public TransitionListener(AnimatorHolder animatorHolder, int n) {
        super();
        this.eventType = n;
        this.owner = animatorHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.eventType) {
            default: {
                super.onAnimationStart(animator);
                return;
            }
            // Case 0 leaves the switch and falls through to the dispatch below.
            case 0: 
        }
        super.onAnimationStart(animator);
        AnimatorHolder holder = this.owner;
        ArrayList<AnimationCallback> arrayList = holder.callbacks;
        // No callbacks are notified when the list is null or the owner is flagged canceled.
        if (arrayList == null) return;
        if (holder.canceled) return;
        // The size is read once before the loop, so callbacks added during dispatch are not called
        // in this round.
        int n = arrayList.size();
        int n2 = 0;
        while (n2 < n) {
            Object object = arrayList.get(n2);
            ++n2;
            AnimationCallback animationCallback = (AnimationCallback)object;
            animationCallback.onStart(holder);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.eventType) {
            default: {
                super.onAnimationEnd(animator);
                return;
            }
            // Case 1 falls through to the end handling below.
            case 1: 
        }
        super.onAnimationEnd(animator);
        AnimatorHolder holder = this.owner;
        // markEnded runs before the null and canceled checks, so the owner is marked ended even
        // when no callback is told.
        AnimatorHolder.markEnded(holder);
        ArrayList<AnimationCallback> arrayList = holder.callbacks;
        if (arrayList == null) return;
        if (holder.canceled) return;
        int n = arrayList.size();
        int n2 = 0;
        while (n2 < n) {
            Object object = arrayList.get(n2);
            ++n2;
            AnimationCallback animationCallback = (AnimationCallback)object;
            animationCallback.onEnd(holder);
        }
    }
}
