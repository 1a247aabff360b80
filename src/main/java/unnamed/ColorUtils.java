package unnamed;

import android.content.Context;

/**
 * Colour resources as colour values, for the current theme.
 */
public final class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
