/*
 * Draws one keyboard key's text label as an Android Drawable, sized to a wX by wY box. Each
 * constructor sets up a Paint (antialiased, fake-bold, filled, centered, default typeface), picks
 * the text size from the label length and the box, places the bounds at the origin, and snapshots
 * the font metrics, and it records a type code from 0 to 13 for the overload used. draw chooses
 * white or black from the key's pressed flag, puts back the alpha held on the paint, and centers
 * the label. setAlpha and setColorFilter write to that same paint, so their values carry into
 * later draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

public final class KeyLabelDrawable extends Drawable {

    /**
     * Each instance has its own Paint, reused by every draw; draw overwrites its color on each
     * call, while the alpha and color filter set through setAlpha and setColorFilter stay on it
     * between draws.
     */
    public final Paint paint;
    /**
     * Taken once, at the end of construction and after the text size is set, so it matches that
     * size; nothing refreshes it later, and the baseline in draw always comes from this snapshot.
     */
    public final Paint.FontMetrics fontMetrics;
    /**
     * Declared as Keyboard.Key, but every constructor takes a PressableKey, which is why the casts
     * in draw that read pressed succeed.
     */
    public final Keyboard.Key key;
    /**
     * Text passed to drawText; a null value fails in the constructor at label.length(), and an
     * empty string takes the one-character size branch.
     */
    public final String label;
    // Variant picked by the constructor overload; the extra constructor parameters are otherwise unused.
    public final int type;

    /**
     * Type 0 overload, taking only the key, the label and the box size. Example: wX 100 and wY 120
     * give bounds 0,0,100,120 and a text size of 30 for "Del" or 42 for "Q".
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY) {
        this.type = 0;
        this.key = key;

        label = letter;

        // A fresh Paint per drawable means alpha or filter changes on one key do not reach other
        // keys.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        // With CENTER alignment, the x passed to drawText is the middle of the label, and draw
        // sets it to half the bounds width.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        // Longer labels are sized from the smaller side of the box, so the tighter dimension
        // limits them: wX 100, wY 120 and label "Del" give 0.3 × 100 = 30.
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            // One character, or an empty label, is sized from the height alone: wY 120 gives 0.35
            // × 120 = 42, whatever wX is.
            paint.setTextSize(0.35f * wY);
        }

        // The bounds start at the origin; the intrinsic width and height read them back, so they
        // report wX and wY until setBounds is called again.
        setBounds(new Rect(0, 0, wX, wY));
        // Must come after setTextSize, because the ascent and descent depend on the text size;
        // called earlier, it would hold the metrics of the default size.
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 1 overload, picked by a trailing byte argument; its body matches type 0, with the same
     * 0.3 and 0.35 size factors.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final byte modifier) {
        this.type = 1;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 2 overload, picked by a trailing char. A plain int literal as the fifth argument
     * resolves to the int overload (type 3), so reaching this one needs a char-typed value.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final char modifier) {
        this.type = 2;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 3 overload, chosen for a trailing int; it is also the one Java picks when an int
     * literal is passed, because no narrowing happens in overload resolution.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final int modifier) {
        this.type = 3;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 4 overload, taking a trailing short; like byte, it needs a short-typed argument or a
     * cast, or Java picks the int overload.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final short modifier) {
        this.type = 4;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 5 overload, picked by a byte followed by a boolean; its sizing and bounds steps are the
     * same as type 0.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final byte modifier, final boolean boolMod) {
        this.type = 5;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 6 overload, taking two bytes; both need byte-typed arguments, since int literals will
     * not convert to byte here.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final byte modifier, final byte byteMod) {
        this.type = 6;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 7 is the only overload with smaller text: 0.2 of the smaller side for longer labels and
     * 0.2 of the height for one character. With wX 100 and wY 120 that gives 20 and 24, instead of
     * 30 and 42.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final byte modifier, final char charMod) {
        this.type = 7;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            // For a 60 by 200 key, a label like "Shift" gets 0.2 × 60 = 12.
            paint.setTextSize(0.2f * Math.min(wX, wY));
        } else {
            // For a single character, wY 200 gives 0.2 × 200 = 40, so the height alone still
            // decides.
            paint.setTextSize(0.2f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * A byte followed by a short records type 9, while the byte, int pair below records 8, so the
     * type values do not follow the order of declaration.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final byte modifier, final short shortMod) {
        this.type = 9;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Records type 8 for a byte followed by an int; the value stays the same in the draw and
     * intrinsic size switches.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final byte modifier2, final int intMod) {
        this.type = 8;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 10 overload, picked by a char followed by a boolean; its text size follows the usual
     * 0.3 and 0.35 rule.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final char modifier, final boolean boolMod) {
        this.type = 10;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 11 overload, taking a char followed by a byte; the byte needs a byte-typed argument, or
     * the call resolves to the char, int overload.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final char modifier, final byte byteMod2) {
        this.type = 11;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 12 overload, taking two chars; two int literals would instead pick an overload with int
     * parameters, if one matches.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final char modifier, final char modifier2) {
        this.type = 12;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Type 13 overload, taking a char followed by an int; the switches have no case 13, so this
     * type reaches their default branch.
     */
    public KeyLabelDrawable(final PressableKey key, final String letter, final int wX, final int wY,
            final char modifier, final int intMod) {
        this.type = 13;
        this.key = key;

        label = letter;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        if (label.length() > 1) {
            paint.setTextSize(0.3f * Math.min(wX, wY));
        } else {
            paint.setTextSize(0.35f * wY);
        }

        setBounds(new Rect(0, 0, wX, wY));
        fontMetrics = paint.getFontMetrics();
    }

    /**
     * Every branch runs the same steps, so the type code does not change what is drawn; only the
     * text size and metrics chosen at construction differ between instances.
     */
    @Override
    public final void draw(Canvas canvas) {
        // Read before setColor, because setting a color also replaces the paint's alpha with that
        // color's own, which is fully opaque for WHITE and BLACK. Writing it back afterwards keeps
        // the value from setAlpha.
        final int alpha = paint.getAlpha();
        switch (type) {
            case 0: {
                // Pressed keys get white text and the others black; the state is read on each
                // draw, so the drawable has to be redrawn for a change to show.
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                // The integer division happens before conversion to float: a height of 121 gives
                // 60.0, not 60.5.
                final float centerY = boundsHeight / 2;
                // The baseline comes from JsonUtil.baselineFor, given the ascent and descent
                // cached at construction, the constant 2 and centerY, so it reflects the text size
                // set then.
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                // x and y depend only on the bounds' size, not on its left or top, so bounds moved
                // away from the origin do not shift the text; a width of 100 gives x 50.
                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            // Type 1 follows the same color, alpha, baseline and text steps as type 0.
            case 1: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 2: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 3: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 4: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 5: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 6: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            // Type 7 draws the same way; its smaller text comes only from the size set in its
            // constructor, and its metrics snapshot was taken at that size.
            case 7: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 8: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 9: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 10: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 11: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            case 12: {
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
            // Any type not matched above ends up here; constructors store only 0 through 13, so in
            // practice this handles type 13.
            default //13
            : {
                // The same press check as the other branches, since a type 13 instance also holds
                // a PressableKey.
                if (((PressableKey) key).pressed) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(Color.BLACK);
                }
                paint.setAlpha(alpha);

                final Rect bounds = getBounds();
                final int boundsHeight = bounds.height();
                final float centerY = boundsHeight / 2;
                final float baseline = JsonUtil.baselineFor(fontMetrics.ascent, fontMetrics.descent, 2, centerY);

                canvas.drawText(label, bounds.width() / 2, baseline, paint);
                return;
            }
        }
    }

    /**
     * Every branch returns the current bounds height, so this is wY after construction and follows
     * any later setBounds.
     */
    @Override
    public final int getIntrinsicHeight() {
        switch (type) {
            case 0: {
                // For a key built with wY 120, this returns 120 until the bounds change.
                return getBounds().height();
            }
            case 1: {
                return getBounds().height();
            }
            case 2: {
                return getBounds().height();
            }
            case 3: {
                return getBounds().height();
            }
            case 4: {
                return getBounds().height();
            }
            case 5: {
                return getBounds().height();
            }
            case 6: {
                return getBounds().height();
            }
            case 7: {
                return getBounds().height();
            }
            case 8: {
                return getBounds().height();
            }
            case 9: {
                return getBounds().height();
            }
            case 10: {
                return getBounds().height();
            }
            case 11: {
                return getBounds().height();
            }
            case 12: {
                return getBounds().height();
            }
            default //13
            : {
                return getBounds().height();
            }
        }
    }

    /**
     * Every branch returns the current bounds width, which starts as wX; bounds of 0,0,100,120
     * give 100.
     */
    @Override
    public final int getIntrinsicWidth() {
        switch (type) {
            case 0: {
                return getBounds().width();
            }
            case 1: {
                return getBounds().width();
            }
            case 2: {
                return getBounds().width();
            }
            case 3: {
                return getBounds().width();
            }
            case 4: {
                return getBounds().width();
            }
            case 5: {
                return getBounds().width();
            }
            case 6: {
                return getBounds().width();
            }
            case 7: {
                return getBounds().width();
            }
            case 8: {
                return getBounds().width();
            }
            case 9: {
                return getBounds().width();
            }
            case 10: {
                return getBounds().width();
            }
            case 11: {
                return getBounds().width();
            }
            case 12: {
                return getBounds().width();
            }
            default //13
            : {
                return getBounds().width();
            }
        }
    }

    /**
     * Reports TRANSLUCENT for every type.
     */
    @Override
    public final int getOpacity() {
        // Only glyph pixels are painted and the rest of the bounds is left untouched, which fits
        // reporting TRANSLUCENT whatever the type.
        switch (type) {
            case 0: {
                return PixelFormat.TRANSLUCENT;
            }
            case 1: {
                return PixelFormat.TRANSLUCENT;
            }
            case 2: {
                return PixelFormat.TRANSLUCENT;
            }
            case 3: {
                return PixelFormat.TRANSLUCENT;
            }
            case 4: {
                return PixelFormat.TRANSLUCENT;
            }
            case 5: {
                return PixelFormat.TRANSLUCENT;
            }
            case 6: {
                return PixelFormat.TRANSLUCENT;
            }
            case 7: {
                return PixelFormat.TRANSLUCENT;
            }
            case 8: {
                return PixelFormat.TRANSLUCENT;
            }
            case 9: {
                return PixelFormat.TRANSLUCENT;
            }
            case 10: {
                return PixelFormat.TRANSLUCENT;
            }
            case 11: {
                return PixelFormat.TRANSLUCENT;
            }
            case 12: {
                return PixelFormat.TRANSLUCENT;
            }
            default //13
            : {
                return PixelFormat.TRANSLUCENT;
            }
        }
    }

    /**
     * Every branch stores the alpha (0 to 255 for Paint) on the shared paint; draw reads it back
     * before changing the color, so it takes effect from the next draw.
     */
    @Override
    public final void setAlpha(final int alpha) {
        switch (type) {
            case 0: {
                // An alpha of 128 here leaves the white or black text half transparent on later
                // draws, because draw puts 128 back after setColor.
                paint.setAlpha(alpha);
                return;
            }
            case 1: {
                paint.setAlpha(alpha);
                return;
            }
            case 2: {
                paint.setAlpha(alpha);
                return;
            }
            case 3: {
                paint.setAlpha(alpha);
                return;
            }
            case 4: {
                paint.setAlpha(alpha);
                return;
            }
            case 5: {
                paint.setAlpha(alpha);
                return;
            }
            case 6: {
                paint.setAlpha(alpha);
                return;
            }
            case 7: {
                paint.setAlpha(alpha);
                return;
            }
            case 8: {
                paint.setAlpha(alpha);
                return;
            }
            case 9: {
                paint.setAlpha(alpha);
                return;
            }
            case 10: {
                paint.setAlpha(alpha);
                return;
            }
            case 11: {
                paint.setAlpha(alpha);
                return;
            }
            case 12: {
                paint.setAlpha(alpha);
                return;
            }
            default //13
            : {
                paint.setAlpha(alpha);
                return;
            }
        }
    }

    /**
     * Every branch hands the filter to the shared paint; setColor in draw leaves the filter in
     * place, so it stays in effect until it is replaced, and null clears it.
     */
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        switch (type) {
            case 0: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 1: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 2: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 3: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 4: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 5: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 6: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 7: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 8: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 9: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 10: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 11: {
                paint.setColorFilter(colorFilter);
                return;
            }
            case 12: {
                paint.setColorFilter(colorFilter);
                return;
            }
            default //13
            : {
                paint.setColorFilter(colorFilter);
                return;
            }
        }
    }
}
