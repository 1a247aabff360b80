// Stand-in for the transition library's Slide.CalculateSlide (SlideTransition).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class EdgeSlideCalculator {
    public abstract float calculateSlide(ViewGroup sceneRoot, View view);
}
