/*
 * Gives the X position a view slides to or from: its current translation shifted one scene-root
 * width to the left or right, chosen by direction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideTransition extends EdgeSlideCalculator {
    public final int direction;

    public SlideTransition(int direction) {
        this.direction = direction;
    }

    @Override
    public final float calculateSlide(ViewGroup sceneRoot, View view) {
        // 0 is always left and 2 always right; 1 and any other value follow layout direction,
        // where 1 means right-to-left and flips the side. With width 1080, translationX 0 and
        // direction 1 in right-to-left layout, the result is 1080.
        switch (this.direction) {
            case 0:
                return view.getTranslationX() - sceneRoot.getWidth();
            case 1:
                if (sceneRoot.getLayoutDirection() == 1) {
                    return view.getTranslationX() + sceneRoot.getWidth();
                }
                return view.getTranslationX() - sceneRoot.getWidth();
            case 2:
                return view.getTranslationX() + sceneRoot.getWidth();
            default:
                if (sceneRoot.getLayoutDirection() == 1) {
                    return view.getTranslationX() - sceneRoot.getWidth();
                }
                return view.getTranslationX() + sceneRoot.getWidth();
        }
    }
}
