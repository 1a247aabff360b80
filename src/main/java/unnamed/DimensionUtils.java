/*
 * Converts pixel value f into dimension unit i for the given display metrics using
 * TypedValue.deriveDimension.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class DimensionUtils {
    public static float convertDimension(int i, float f, DisplayMetrics displayMetrics) {
        return TypedValue.deriveDimension(i, f, displayMetrics);
    }
}
