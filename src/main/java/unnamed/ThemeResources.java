/*
 * Maps a theme index to the colour resource ids of the home panel's meaning area. Both methods are
 * plain switches with no shared state, so a caller passes the same index to each to get a
 * background and text colour that belong together.
 */
package unnamed;

/**
 * Colour resources of the home panel's meaning area per theme (14 to 29 have their own; the
 * others use the dark1 background and the default text colour).
 */
public final class ThemeResources {

    /**
     * Theme 18 has no case here and reaches the default, which is already the dark1 background, so
     * it pairs with the dark1 text colour below. Example: 5 gives the dark1 background and 29
     * gives light9.
     */
    public static int getBackgroundAttr(int themeId) {
        switch (themeId) {
            case 14: return ColorIds.dp1_bg_meaning_color;
            case 15: return ColorIds.lp1_bg_meaning_color;
            case 16: return ColorIds.dp2_bg_meaning_color;
            case 17: return ColorIds.lp2_bg_meaning_color;
            case 19: return ColorIds.light1_bg_meaning_color;
            case 20: return ColorIds.dark2_bg_meaning_color;
            case 21: return ColorIds.light2_bg_meaning_color;
            case 22: return ColorIds.dark3_bg_meaning_color;
            case 23: return ColorIds.light3_bg_meaning_color;
            case 24: return ColorIds.light4_bg_meaning_color;
            case 25: return ColorIds.light5_bg_meaning_color;
            case 26: return ColorIds.light6_bg_meaning_color;
            case 27: return ColorIds.light7_bg_meaning_color;
            case 28: return ColorIds.light8_bg_meaning_color;
            case 29: return ColorIds.light9_bg_meaning_color;
            default: return ColorIds.dark1_bg_meaning_color;
        }
    }

    /**
     * Unlike the background switch, 18 is listed here, so it gets dark1's text colour. Themes 0 to
     * 13, and any index outside 14 to 29, get the default text colour. Example: 0 gives default
     * text on the dark1 background, while 18 gives dark1 text on that same background.
     */
    public static int getTextColorAttr(int themeId) {
        switch (themeId) {
            case 14: return ColorIds.dp1_meaning_text;
            case 15: return ColorIds.lp1_meaning_text;
            case 16: return ColorIds.dp2_meaning_text;
            case 17: return ColorIds.lp2_meaning_text;
            case 18: return ColorIds.dark1_meaning_text;
            case 19: return ColorIds.light1_meaning_text;
            case 20: return ColorIds.dark2_meaning_text;
            case 21: return ColorIds.light2_meaning_text;
            case 22: return ColorIds.dark3_meaning_text;
            case 23: return ColorIds.light3_meaning_text;
            case 24: return ColorIds.light4_meaning_text;
            case 25: return ColorIds.light5_meaning_text;
            case 26: return ColorIds.light6_meaning_text;
            case 27: return ColorIds.light7_meaning_text;
            case 28: return ColorIds.light8_meaning_text;
            case 29: return ColorIds.light9_meaning_text;
            default: return ColorIds.default_meaning_text;
        }
    }
}
