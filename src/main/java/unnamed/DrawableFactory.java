package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Tinted copies of drawable resources: plain, pressed/normal state lists, layers, menu icons.
 */
public final class DrawableFactory {

    /** The drawable tinted with a colour resource. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        return getTintedDrawableAlt(context, drawableRes, ColorUtils.getColor(context, colorRes));
    }

    /** The drawable tinted with a colour value. */
    public static Drawable getTintedDrawableAlt(Context context, int drawableRes, int color) {
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setTint(color);
        return drawable;
    }

    /** Normal colour, pressed colour while pressed. */
    public static StateListDrawable createStateListDrawable(Context context, int drawableRes, int normalColor,
                                                        int pressedColor) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, getTintedDrawableAlt(context, drawableRes, pressedColor));
        states.addState(new int[]{}, getTintedDrawableAlt(context, drawableRes, normalColor));
        return states;
    }

    /** The tinted drawable as a one-layer LayerDrawable. */
    public static LayerDrawable createLayer(Context context, int drawableRes, int color) {
        return new LayerDrawable(new Drawable[]{getTintedDrawableAlt(context, drawableRes, color)});
    }

    /** The icon in iconColor on a round background in backgroundColor. */
    public static Drawable getMenuIcon(Context context, int drawableRes, int iconColor, int backgroundColor) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(backgroundColor);
        return new LayerDrawable(new Drawable[]{circle, getTintedDrawableAlt(context, drawableRes, iconColor)});
    }
}
