package unnamed;

/**
 * Text placement helpers of the keyboard's key drawables.
 */
public final class JsonUtil {

    /** The baseline that centres text with these font metrics on centerY (ascent is negative). */
    public static float baselineFor(float ascent, float descent, int divisor, float centerY) {
        return centerY - (ascent + descent) / divisor;
    }

    /** As baselineFor: the baseline that centres the text on y. */
    public static float baseline(float ascent, float descent, int divisor, float y) {
        return baselineFor(ascent, descent, divisor, y);
    }
}
