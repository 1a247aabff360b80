/*
 * Computes a start delay for each view in a transition, so that views animate in order of their
 * distance from one edge of the scene root. The delay is a third of the transition duration,
 * scaled by that distance over the root's width or height, and it is negative for views leaving
 * the scene.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class EdgePropagation extends ArrayHelper {

  public int propagationEdge;

  @Override
  public final long getStartDelay(ViewGroup sceneRoot,
      Transition transition,
      ed2 startValues,
      ed2 endValues) {
    // With no captured values for either state there is nothing to place, so the delay is zero.
    if (startValues == null && endValues == null) {
      return 0;
    }
    // if -1, assume Exit. Otherwise Enter
    int directionMultiplier = -1;
    ed2 positionValues = startValues;
    // When end values exist but the start state was not recorded as VISIBLE, the view is entering:
    // the end values are used and the delay is positive. Otherwise the start values are used and
    // the sign is negative.
    if (endValues != null) {
      Integer visibility;
      int visibilityValue;
      if (startValues != null
          && (visibility = (Integer) startValues.a.get("android:visibilityPropagation:visibility")) != null) {
        visibilityValue = visibility;
      } else {
        visibilityValue = View.GONE;
      }
      if (visibilityValue != View.VISIBLE) {
        positionValues = endValues;
        directionMultiplier = 1;
      }
    }
    int x = getViewCoordinate(positionValues, 0);
    int y = getViewCoordinate(positionValues, 1);
    final int[] loc = new int[2];
    sceneRoot.getLocationOnScreen(loc);
    final int left = loc[0] + Math.round(sceneRoot.getTranslationX());
    final int top = loc[1] + Math.round(sceneRoot.getTranslationY());
    final int right = left + sceneRoot.getWidth();
    final int bottom = top + sceneRoot.getHeight();
    final int epicenterX = (left + right) / 2;
    final int epicenterY = (top + bottom) / 2;
    int propagationEdge = this.propagationEdge;
    // START and END are resolved to LEFT or RIGHT from the root's layout direction, but the
    // unresolved field still picks the divisor below.
    if (propagationEdge == Gravity.START) {
      propagationEdge = sceneRoot.getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL ? Gravity.RIGHT : Gravity.LEFT;
    } else if (propagationEdge == Gravity.END) {
      propagationEdge = sceneRoot.getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL ? Gravity.LEFT : Gravity.RIGHT;
    }
    float maxDistance;
    // For LEFT, a view at x 300 in a root spanning 0 to 1000 that lies on the centre line gives
    // 700; any other gravity gives 0.
    switch (propagationEdge) {
      case Gravity.LEFT:
        maxDistance = (right - x) + Math.abs(epicenterY - y);
        break;
      case Gravity.TOP:
        maxDistance = (bottom - y) + Math.abs(epicenterX - x);
        break;
      case Gravity.RIGHT:
        maxDistance = (x - left) + Math.abs(epicenterY - y);
        break;
      case Gravity.BOTTOM:
        maxDistance = y - top + Math.abs(epicenterX - x);
        break;
      default:
        maxDistance = 0;
        break;
    }
    float distance;
    switch (this.propagationEdge) {
      case Gravity.LEFT:
        // fall-through
      case Gravity.RIGHT:
        // fall-through
      case Gravity.START:
        // fall-through
      case Gravity.END:
        distance = (float) sceneRoot.getWidth();
        break;
      default:
        distance = (float) sceneRoot.getHeight();
        break;
    }

    float fraction = maxDistance / distance;
    long duration = transition.getDuration();
    // A negative duration is treated as unset, and 300 ms is assumed.
    if (duration < 0) {
      duration = 300;
    }
    // For example, with duration 300, fraction 0.7 and an entering view: 300 / 3 * 0.7 = 70 ms.
    return Math.round((float) (duration * directionMultiplier)
        / 3 * fraction);
  }
}
