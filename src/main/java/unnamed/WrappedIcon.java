/*
 * Wraps a key icon so that it keeps its own size inside a larger key, centred. Size, alpha and
 * colour filter pass through to the wrapped drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The icon of a control key (shift, delete, ...) from the layout XML, drawn centred in the key.
 * layoutIndex is the script layout of the key.
 */
public final class WrappedIcon extends Drawable {
    public final Drawable original;
    public final int layoutIndex;

    public WrappedIcon(Drawable original, int layoutIndex) {
        this.original = original;
        this.layoutIndex = layoutIndex;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Each side is the intrinsic size capped at the key, or the whole key when the size is
        // unknown (0 or less). Example: a 100x60 key with a 48x48 icon draws it at left+26, top+6.
        int w = original.getIntrinsicWidth() > 0 ? Math.min(original.getIntrinsicWidth(), bounds.width()) : bounds.width();
        int h = original.getIntrinsicHeight() > 0 ? Math.min(original.getIntrinsicHeight(), bounds.height()) : bounds.height();
        int left = bounds.left + (bounds.width() - w) / 2;
        int top = bounds.top + (bounds.height() - h) / 2;
        // The wrapped drawable's bounds are reset on every draw, so they follow changes to the
        // key's bounds.
        original.setBounds(left, top, left + w, top + h);
        original.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return original.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return original.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        original.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        original.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the wrapped icon is.
        return PixelFormat.TRANSLUCENT;
    }
}
