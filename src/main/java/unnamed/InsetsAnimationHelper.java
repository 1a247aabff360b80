/*
 * Static helpers that walk a view tree during a window-insets animation and find each view's
 * InsetsAnimationState through a view tag. captureInsetsOffsets records the insets and a start
 * screen Y. dispatchProgress forwards progress, dispatchFinish sets a translation from the start
 * Y, and resetTranslation clears it. Descent stops at a view that has a state, except in
 * captureInsetsOffsets, which keeps going into its children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

/**
 * Helpers that move views while the window insets animate.
 */
public final class  InsetsAnimationHelper extends InsetsAnimationImpl {

    /**
     * Both x control points are 0, so the curve rises steeply at the start and then eases into the
     * end.
     */
    public static final PathInterpolator fastOutSlowInInterpolator
            = new PathInterpolator(0, 1.1f, 0, 1);
    public static final IndexedInterpolator defaultCallback = new IndexedInterpolator(
            0);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static void resetTranslation(View v) {
        InsetsAnimationState state = getAnimationCallback(v);
        // A view that has a state is reset without visiting its children.
        if (state != null) {
            ((View) state.view).setTranslationY(0);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                resetTranslation(vg.getChildAt(i));
            }
        }
    }

    public static void captureInsetsOffsets(View v, WindowInsets insets, boolean captureStart) {
        InsetsAnimationState state = getAnimationCallback(v);
        if (state != null) {
            state.lastInsets = insets;
            // Only the first state on each path from the root records its start Y; passing true
            // downward stops nested states from recording their own.
            if (!captureStart) {
                // Remember the start position on screen
                View view = (View) state.view;
                int[] location = (int[]) state.location;
                view.getLocationOnScreen(location);
                captureStart = true;
                state.startY = location[1];
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                captureInsetsOffsets(vg.getChildAt(i), insets, captureStart);
            }
        }
    }

    public static void dispatchProgress(View v, WindowInsetsState insets,
                                        List anims) {
        InsetsAnimationState state = getAnimationCallback(v);
        if (state != null) {
            // Once a state takes the progress, its children are not visited.
            state.onProgress(insets, anims);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                dispatchProgress(vg.getChildAt(i), insets, anims);
            }
        }
    }

    public static void dispatchFinish(View v, ResourceReleaser listener) {
        InsetsAnimationState state = getAnimationCallback(v);
        if (state != null) {
            // Move the view back by how far it moved since the start
            View view = (View) state.view;
            int[] location = (int[]) state.location;
            view.getLocationOnScreen(location);
            int y = location[1];
            // The translation is the start Y minus the current Y: if startY is 800 and the view
            // now reports 500, translationY becomes 300.
            view.setTranslationY(state.translationY = state.startY - y);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                dispatchFinish(vg.getChildAt(i), listener);
            }
        }
    }

    public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        // Any tag under this id makes the call skip onApplyWindowInsets and return the insets
        // unchanged.
        if (view.getTag(WindowTagIds.tag_on_apply_window_listener) != null) {
            // The view has its own apply-window-insets listener.
            return insets;
        }
        return view.onApplyWindowInsets(insets);
    }

    public static InsetsAnimationState getAnimationCallback(View view) {
        Object listener = view.getTag(WindowTagIds.tag_window_insets_animation_callback);
        // Any other tag value, including null, gives null, so the dispatch methods recurse into
        // the view's children instead.
        if (listener instanceof InsetsAnimationHolder) {
            return ((InsetsAnimationHolder) listener).state;
        }
        return null;
    }

    public InsetsAnimationHelper(int type, Interpolator interpolator, long durationMillis) {
        super(type, interpolator, durationMillis);
    }
}
