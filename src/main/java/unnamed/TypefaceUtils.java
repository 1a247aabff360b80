package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Replaces the process default typeface, so views created afterwards use the app's font.
 */
public final class TypefaceUtils {

    public static void setDefault(Typeface typeface) {
        try {
            Method setDefault = Typeface.class.getDeclaredMethod("setDefault", Typeface.class);
            setDefault.setAccessible(true);
            setDefault.invoke(null, typeface);
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
