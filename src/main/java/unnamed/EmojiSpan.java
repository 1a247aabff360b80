/*
 * Draws one emoji glyph as a replacement span scaled to the surrounding line height. getSize must
 * run first: it reads the emoji's stored height and width from the rasterizer's metadata table,
 * sets scale to line height over emoji height, and caches the scaled width. draw then uses that
 * width for the background rectangle. It merges other character styles on the range into a reused
 * TextPaint and draws the glyph's chars with the emoji typeface, restoring the paint's typeface
 * afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {

    public final EmojiRasterizer rasterizer;
    public float scale = 1.0f;
    /**
     * Stays -1 until getSize has run; draw uses it as the width of the background rectangle.
     */
    public short scaledWidth = -1;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Created on first need and reused across draw calls; its state is overwritten from the
     * incoming paint each time.
     */
    public TextPaint textPaint;

    public EmojiSpan(EmojiRasterizer rasterizer) {
        ParcelReader.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint stylePaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] styles = (CharacterStyle[]) ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // Styles are merged only when the range carries something besides this span alone; a
            // lone span equal to this uses the incoming paint as is.
            if (styles.length != 0 && (styles.length != 1 || styles[0] != this)) {
                TextPaint mergedPaint = this.textPaint;
                if (mergedPaint == null) {
                    mergedPaint = new TextPaint();
                    this.textPaint = mergedPaint;
                }
                mergedPaint.set(paint);
                for (CharacterStyle characterStyle : styles) {
                    characterStyle.updateDrawState(mergedPaint);
                }
                stylePaint = mergedPaint;
            } else if (paint instanceof TextPaint) {
                stylePaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            stylePaint = (TextPaint) paint;
        }
        // bgColor 0 means no background; otherwise the paint is switched to FILL with the
        // background colour, then restored so the glyph keeps its own colour and style.
        if (stylePaint != null && stylePaint.bgColor != 0) {
            float right = this.scaledWidth + x;
            int color = stylePaint.getColor();
            Paint.Style style = stylePaint.getStyle();
            stylePaint.setColor(stylePaint.bgColor);
            stylePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, stylePaint);
            stylePaint.setStyle(style);
            stylePaint.setColor(color);
        }
        EmojiRegistry.getInstance().getClass();
        float baseline = y;
        Paint drawPaint = stylePaint;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        EmojiRasterizer rasterizer = this.rasterizer;
        EmojiFontData fontData = rasterizer.fontData;
        Typeface typeface = (Typeface) fontData.typeface;
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Each emoji takes two chars in the shared array, so index 3 starts at offset 6.
        canvas.drawText((char[]) fontData.chars, rasterizer.index * 2, 2, x, baseline, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // Line height from the paint's metrics; ascent -20 and descent 5 give 25.
        float height = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        EmojiRasterizer rasterizer = this.rasterizer;
        MetadataTable table = rasterizer.metadata();
        int offset = table.fieldOffset(14);
        short width = 0;
        short emojiHeight = offset != 0 ? ((ByteBuffer) table.buffer).getShort(offset + table.position) : (short) 0;
        // If field 14 is absent, emojiHeight is 0 and the float division yields infinity, or NaN
        // for a zero line height, rather than throwing.
        this.scale = height / emojiHeight;
        MetadataTable checkTable = rasterizer.metadata();
        int checkOffset = checkTable.fieldOffset(14);
        if (checkOffset != 0) {
            ((ByteBuffer) checkTable.buffer).getShort(checkOffset + checkTable.position);
        }
        MetadataTable widthTable = rasterizer.metadata();
        int widthOffset = widthTable.fieldOffset(12);
        if (widthOffset != 0) {
            width = ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position);
        }
        // Line height 25 with stored height 50 gives scale 0.5, so a stored width of 60 becomes
        // scaledWidth 30.
        this.scaledWidth = (short) (width * this.scale);
        // Copies the paint's own metrics into fm so the line keeps the text's height rather than
        // the emoji's.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return this.scaledWidth;
    }
}
