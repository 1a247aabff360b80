/*
 * Draws a key label as two horizontally centred strings. The key's pressed flag is read again on
 * each draw, so the colours follow the key without rebuilding the drawable. Text sizes and bounds
 * are fixed in the constructor from the given width and height, and those bounds also serve as the
 * intrinsic size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Tamil key label: the main glyph (lower) and the alternate glyph (upper) in the script typeface,
 * white and blue when pressed, black and light blue otherwise. Variant 0 is for the long
 * conjunct labels (smaller text), variant 1 for single letters.
 */
public final class TamilGlyphIcon extends Drawable {
    public final PressableKey key;
    public final String text;
    public final String subText;
    public final Paint mainPaint;
    public final Paint subPaint;

    public TamilGlyphIcon(PressableKey key, Typeface typeface, String text, String subText, int width, int height, int variant) {
        this.key = key;
        this.text = text;
        this.subText = subText;
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setTextAlign(Paint.Align.CENTER);
        mainPaint.setTypeface(typeface);
        // The sub paint is copied before either text size is set, so it shares anti-aliasing,
        // centre alignment and typeface; the sizes then differ. For example, height 100 gives 50
        // and 40 for variant 1, and 35 and 30 for variant 0.
        subPaint = new Paint(mainPaint);
        mainPaint.setTextSize(height * (variant == 0 ? 0.35f : 0.5f));
        subPaint.setTextSize(height * (variant == 0 ? 0.3f : 0.4f));
        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        mainPaint.setColor(key.pressed ? 0xffffffff : 0xff000000);
        subPaint.setColor(key.pressed ? 0xff0000ff : 0xff06a8e1);
        float x = getBounds().width() / 2f;
        float height = getBounds().height();
        Paint.FontMetrics main = mainPaint.getFontMetrics();
        Paint.FontMetrics sub = subPaint.getFontMetrics();
        // The main glyph is positioned from two thirds of the height and the sub glyph from a
        // quarter, so the alternate sits above. With height 90 these values are 60 and 22.5.
        canvas.drawText(text, x, JsonUtil.baseline(main.ascent, main.descent, 2, height * 2 / 3), mainPaint);
        canvas.drawText(subText, x, JsonUtil.baseline(sub.ascent, sub.descent, 2, height / 4), subPaint);
    }

    /**
     * Alpha and colour filters are ignored, because the colours are set on every draw.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Intrinsic size is whatever the bounds currently are, so a host that calls setBounds
        // changes it too.
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }
}
