/*
 * Builds soft keyboards whose letter keys are relabelled with the characters of one script, chosen
 * by a layout index from 0 to 13. The constructor first loads that layout's typeface into a static
 * field, then stores the index in the static buildingIndex, and only then lets the Keyboard
 * superclass parse the XML layout. The superclass calls createKeyFromXml once per key element; it
 * dispatches on buildingIndex to an inline path (0 and 13) or a private builder (1 to 12). Each
 * path creates a PressableKey and, for an unshifted key whose first code is '.' or an ASCII
 * letter, replaces its codes with one or two script characters (or a special code number) and its
 * text label with a drawable icon. The typefaces, the transliterator and buildingIndex are static,
 * so each new keyboard overwrites what the previous build left there.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;

/**
 * Overrides only createKeyFromXml from Keyboard. Keys are created while the superclass constructor
 * runs, before this class's constructor body gets control, so everything a key builder needs (the
 * layout index and the typeface) arrives through static fields filled in the super(...) argument
 * list rather than through instance fields.
 */
public final class LanguageKeyboard extends Keyboard {
    /**
     * Typeface for the index-0 path of createKeyFromXml, which passes it to every
     * KeyLabelDrawable2 it makes. It is loaded by the default branch of loadAssets, which covers
     * index 0 and every index that is not 1 to 13, and it is replaced each time such a keyboard is
     * built.
     */
    public static Typeface arabicTypeface;
    /**
     * Created next to arabicTypeface in the default branch of loadAssets and read only by the
     * index-0 path, for the labels of the keys with codes 100 and 120. Those two cases call it
     * without a null check, so it has to exist before an index-0 layout is parsed; the
     * constructor's argument order runs loadAssets first, which provides that.
     */
    public static TextTransformer transliterator;
    /**
     * The fields from bengaliTypeface to thaiTypeface each belong to one layout index, 1 to 12 in
     * declaration order: loadAssets fills the field for its index and the matching builder passes
     * that field to every label drawable it creates. A field stays null until a keyboard with its
     * index is built, and each later build of that index replaces it with a freshly loaded
     * Typeface.
     */
    public static Typeface bengaliTypeface;
    public static Typeface gujaratiTypeface;
    public static Typeface devanagariTypeface;
    public static Typeface kannadaTypeface;
    public static Typeface khmerTypeface;
    public static Typeface marathiTypeface;
    public static Typeface myanmarTypeface;
    public static Typeface hindiTypeface;
    public static Typeface gurmukhiTypeface;
    public static Typeface tamilTypeface;
    public static Typeface teluguTypeface;
    public static Typeface thaiTypeface;
    /**
     * Written only by case 13 of loadAssets and read only by the default branch of
     * createKeyFromXml, which handles every index outside 0 to 12; with index 13 both sides agree,
     * so the builder receives the typeface just loaded.
     */
    public static Typeface urduTypeface;
    /**
     * Final, so it stays fixed for the keyboard's lifetime, whereas the static buildingIndex
     * changes whenever any other LanguageKeyboard is constructed; code that runs after
     * construction and needs this keyboard's script should read this field.
     */
    public final int layoutIndex;
    /** The index of the keyboard being built: Keyboard's constructor reads the keys before layoutIndex is set. */
    public static int buildingIndex;

    /**
     * Records the layout index for the key builders and hands the resource id back unchanged, so
     * the store can sit inside the super(...) argument list. Java requires the superclass
     * constructor call to come first, which leaves argument expressions as the only place to run
     * code before it. For example withIndex(resId, 5) sets buildingIndex to 5 and returns resId.
     */
    public static int withIndex(int xmlLayoutResId, int layoutIndex) {
        // A single static slot holding the index of the most recent construction; keyboards must
        // be constructed one at a time, since a second construction that starts before the first
        // finishes parsing would switch the first one's remaining keys to the second index.
        buildingIndex = layoutIndex;
        return xmlLayoutResId;
    }

    /**
     * Creates a keyboard for layoutIndex from an XML layout resource. Indexes 1 to 12 go to the
     * private builders, 0 and 13 are built inline in createKeyFromXml, and an index outside 0 to
     * 13 loads the index-0 assets in loadAssets but is built by the index-13 path.
     */
    public LanguageKeyboard(Context ctx, int xmlLayoutResId, int layoutIndex) {
        // Java evaluates the innermost argument first: loadAssets fills the typeface (and for
        // index 0 the transliterator), withIndex then publishes buildingIndex, and only then does
        // the Keyboard constructor parse the XML and call createKeyFromXml for each key. Swapping
        // the order would let builders read a null typeface or the previous keyboard's index. Both
        // helpers return xmlLayoutResId untouched, so the superclass still gets the caller's
        // resource id.
        super(ctx, withIndex(loadAssets(ctx, xmlLayoutResId, layoutIndex), layoutIndex));
        // Can only be assigned after super(...) returns, by which point every key has already been
        // built from buildingIndex.
        this.layoutIndex = layoutIndex;
    }

    /**
     * Loads the typeface asset for one layout into its static field through the context's
     * AssetManager and returns the resource id unchanged, so the call can nest inside the
     * super(...) arguments ahead of withIndex. Every branch reads the asset named "typeface.ttf".
     */
    private static int loadAssets(Context ctx, int xmlLayoutResId, int layoutIndex) {
        // Cases 1 to 13 each write exactly one typeface field and nothing else; the index-0
        // assets, including the only transliterator instance, are created solely by the default
        // branch.
        switch (layoutIndex) {
            case 1: {
                // Index 1 feeds buildBengaliKey, which draws with this typeface after passing each
                // label through transliterateBengali.
                bengaliTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 2: {
                gujaratiTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 3: {
                devanagariTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 4: {
                kannadaTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 5: {
                khmerTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 6: {
                marathiTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 7: {
                myanmarTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 8: {
                hindiTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 9: {
                gurmukhiTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 10: {
                tamilTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 11: {
                teluguTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 12: {
                thaiTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            case 13: {
                urduTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
            default: {
                // Reached for index 0 and for every index not listed above, such as 14 or -1. A
                // new transliterator replaces any earlier one on each such build, together with a
                // newly loaded arabicTypeface.
                transliterator = new TextTransformer();
                arabicTypeface = Typeface.createFromAsset(ctx.getAssets(), "typeface.ttf");
                break;
            }
        }
        // Returned unchanged so the constructor can pass the result straight on to withIndex.
        return xmlLayoutResId;
    }

    // Maps a Bengali character or conjunct to the sequence drawn by the bundled typeface; other text is returned unchanged.
    public static String transliterateBengali(String text) {
        // Compares the whole input with each table entry through String.equals and stops at the
        // first match, so substrings are never converted: a text holding two separate characters
        // returns unchanged unless it is exactly one of the listed multi-character entries.
        // Because each literal is the receiver of equals, a null text matches nothing and comes
        // back as null.
        try {
            // The multi-character entries come first, but since matching is on the whole string
            // their position does not change any result. This three-character input yields one
            // output character, while its first character alone yields "K" further down.
            if ("\u0995\u09cd\u09b7".equals(text)) {
                text = "\u00b6";
            } else if ("\u099c\u09cd\u099e".equals(text)) {
                text = "\u00c1";
            } else if ("\u09cb".equals(text)) {
                // Outputs can be longer than inputs: this entry returns a three-character string
                // with a space in the middle, and the next one does the same, so callers cannot
                // assume one output character per input character.
                text = "\u2021 v";
            } else if ("\u09cc".equals(text)) {
                text = "\u2021 \u0160";
            } else if ("\u09b0\u09cd".equals(text)) {
                text = "\u00a9";
            } else if ("\u09cd\u09b0".equals(text)) {
                text = "\u00ab";
            } else if ("\u09cd\u09af".equals(text)) {
                text = "\u00a8";
            } else if ("\u09cd".equals(text)) {
                text = "&";
            } else if ("\u0986".equals(text)) {
                text = "Av";
            } else if ("\u0985".equals(text)) {
                text = "A";
            } else if ("\u0987".equals(text)) {
                text = "B";
            } else if ("\u0988".equals(text)) {
                text = "C";
            } else if ("\u0989".equals(text)) {
                text = "D";
            } else if ("\u098a".equals(text)) {
                text = "E";
            } else if ("\u098b".equals(text)) {
                text = "F";
            } else if ("\u098f".equals(text)) {
                text = "G";
            } else if ("\u0990".equals(text)) {
                text = "H";
            } else if ("\u0993".equals(text)) {
                text = "I";
            } else if ("\u0994".equals(text)) {
                text = "J";
            } else if ("\u0995".equals(text)) {
                text = "K";
            } else if ("\u0996".equals(text)) {
                text = "L";
            } else if ("\u0997".equals(text)) {
                text = "M";
            } else if ("\u0998".equals(text)) {
                text = "N";
            } else if ("\u0999".equals(text)) {
                text = "O";
            } else if ("\u099a".equals(text)) {
                text = "P";
            } else if ("\u099b".equals(text)) {
                text = "Q";
            } else if ("\u099c".equals(text)) {
                text = "R";
            } else if ("\u099d".equals(text)) {
                text = "S";
            } else if ("\u099e".equals(text)) {
                text = "T";
            } else if ("\u099f".equals(text)) {
                text = "U";
            } else if ("\u09a0".equals(text)) {
                text = "V";
            } else if ("\u09a1".equals(text)) {
                text = "W";
            } else if ("\u09a2".equals(text)) {
                text = "X";
            } else if ("\u09a3".equals(text)) {
                text = "Y";
            } else if ("\u09a4".equals(text)) {
                text = "Z";
            } else if ("\u09a5".equals(text)) {
                text = "_";
            } else if ("\u09a6".equals(text)) {
                text = "`";
            } else if ("\u09a7".equals(text)) {
                text = "a";
            } else if ("\u09a8".equals(text)) {
                text = "b";
            } else if ("\u09aa".equals(text)) {
                text = "c";
            } else if ("\u09ab".equals(text)) {
                text = "d";
            } else if ("\u09ac".equals(text)) {
                text = "e";
            } else if ("\u09ad".equals(text)) {
                text = "f";
            } else if ("\u09ae".equals(text)) {
                text = "g";
            } else if ("\u09af".equals(text)) {
                text = "h";
            } else if ("\u09b0".equals(text)) {
                text = "i";
            } else if ("\u09b2".equals(text)) {
                text = "j";
            } else if ("\u09b6".equals(text)) {
                text = "k";
            } else if ("\u09b7".equals(text)) {
                text = "l";
            } else if ("\u09b8".equals(text)) {
                text = "m";
            } else if ("\u09b9".equals(text)) {
                text = "n";
            } else if ("\u09dc".equals(text)) {
                text = "o";
            } else if ("\u09dd".equals(text)) {
                text = "p";
            } else if ("\u09df".equals(text)) {
                text = "q";
            } else if ("\u09ce".equals(text)) {
                text = "r";
            } else if ("\u09e6".equals(text)) {
                text = "0";
            } else if ("\u09e7".equals(text)) {
                text = "1";
            } else if ("\u09e8".equals(text)) {
                text = "2";
            } else if ("\u09e9".equals(text)) {
                text = "3";
            } else if ("\u09ea".equals(text)) {
                text = "4";
            } else if ("\u09eb".equals(text)) {
                text = "5";
            } else if ("\u09ec".equals(text)) {
                text = "6";
            } else if ("\u09ed".equals(text)) {
                text = "7";
            } else if ("\u09ee".equals(text)) {
                text = "8";
            } else if ("\u09ef".equals(text)) {
                text = "9";
            } else if ("\u09be".equals(text)) {
                text = "v";
            } else if ("\u09bf".equals(text)) {
                text = "w";
            } else if ("\u09c0".equals(text)) {
                text = "x";
            } else if ("\u09c1".equals(text)) {
                text = "y";
            } else if ("\u09c2".equals(text)) {
                text = "~";
            } else if ("\u09c3".equals(text)) {
                text = "\u2026";
            } else if ("\u09c7".equals(text)) {
                text = "\u2021";
            } else if ("\u09c8".equals(text)) {
                text = "\u2030";
            } else if ("\u09d7".equals(text)) {
                text = "\u0160";
            } else if ("\u0982".equals(text)) {
                text = "s";
            } else if ("\u0983".equals(text)) {
                text = "t";
            } else if ("\u0981".equals(text)) {
                text = "u";
            }
        } catch (Exception e) {
            // Any exception thrown in the try ends the lookup; AppUtils.getStackTrace receives it,
            // its return value is discarded, and the method still returns text as it stood at that
            // moment.
            AppUtils.getStackTrace(e);
        }
        // Inputs with no entry, such as Latin text, the empty string or an unlisted sequence, fall
        // through every comparison and reach here unchanged.
        return text;
    }

    /**
     * Builds one key of layout 1. Unlike the other table-driven builders, it passes every label it
     * draws through transliterateBengali, so the codes the key sends are the table's Unicode code
     * points while the icon shows the converted sequence. Both come from the same table string, so
     * editing one entry changes the sent codes and the drawn labels together.
     */
    private Keyboard.Key buildBengaliKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        // The last argument is this layout's index, the same number WrappedIcon receives in the
        // default branch below.
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 1);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        // When the keyboard reports shifted, or the XML gave the key no codes, the key is returned
        // exactly as parsed, with its label, codes and icon untouched. The length check also keeps
        // the switch's read of codes[0] in bounds.
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String xt = null;
            // Only the first XML code picks the mapping; any further XML codes are discarded when
            // codes is replaced. The XML codes are ASCII: 46 is '.', 65 to 90 are 'A' to 'Z' and
            // 97 to 122 are 'a' to 'z'.
            switch (codes[0]) {
                // Worked example of the table path: '.' (46) sets xt to two characters, so the
                // block after the switch gives the key codes {2488, 2489} (0x09B8, 0x09B9) and an
                // icon whose two labels are their transliterations, "m" and "n".
                case 46: xt = "\u09b8\u09b9"; break;
                case 65: xt = "\u09dc"; break;
                case 66: xt = "\u09ae\u09af"; break;
                // Cases 67, 75, 76, 88 and 90 bypass xt: each key sends one code number above
                // 65500 and draws a whole multi-character sequence as its only label. Leaving xt
                // null keeps the block after the switch from overwriting what these cases set.
                case 67:
                    keyObj.label = null;
                    // The key sends only 65522; this number is not derived from the label, so
                    // changing the drawn sequence does not change what the key sends, or the
                    // reverse.
                    keyObj.codes = new int[]{65522};
                    // The main label is the transliteration of a two-character input, which the
                    // table maps to one output character, and the secondary label is empty, so
                    // this key shows a single label.
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, transliterateBengali("\u09b0\u09cd"), "", keyObj.width, keyObj.height, (byte) 0);
                    break;
                case 68: xt = "\u09df"; break;
                case 69: xt = "\u09e8"; break;
                case 70: xt = "\u09ce"; break;
                case 71: xt = "\u0982"; break;
                case 72: xt = "\u0983"; break;
                case 73: xt = "\u09ed"; break;
                case 74: xt = "\u0981"; break;
                case 75:
                    keyObj.label = null;
                    keyObj.codes = new int[]{65531};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, transliterateBengali("\u0995\u09cd\u09b7"), "", keyObj.width, keyObj.height, (byte) 0);
                    break;
                case 76:
                    keyObj.label = null;
                    keyObj.codes = new int[]{65532};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, transliterateBengali("\u099c\u09cd\u099e"), "", keyObj.width, keyObj.height, (byte) 0);
                    break;
                case 77: xt = "\u09b6\u09b7"; break;
                case 78: xt = "\u09b0\u09b2"; break;
                case 79: xt = "\u09ee"; break;
                case 80: xt = "\u09ef"; break;
                case 81: xt = "\u09e6"; break;
                case 82: xt = "\u09e9"; break;
                case 83: xt = "\u09dd"; break;
                case 84: xt = "\u09ea"; break;
                case 85: xt = "\u09ec"; break;
                case 86: xt = "\u09cd"; break;
                case 87: xt = "\u09e7"; break;
                case 88:
                    keyObj.label = null;
                    keyObj.codes = new int[]{65521};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, transliterateBengali("\u09cd\u09af"), "", keyObj.width, keyObj.height, (byte) 0);
                    break;
                case 89: xt = "\u09eb"; break;
                case 90:
                    keyObj.label = null;
                    keyObj.codes = new int[]{65520};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, transliterateBengali("\u09cd\u09b0"), "", keyObj.width, keyObj.height, (byte) 0);
                    break;
                // From 97 the table covers the lower-case letters, and every entry here has two
                // characters, so every lower-case letter key ends up with two codes and two
                // labels. The upper-case entries above are a mix of one- and two-character
                // strings.
                case 97: xt = "\u09cc\u0994"; break;
                case 98: xt = "\u09ae\u09af"; break;
                case 99: xt = "\u09aa\u09ab"; break;
                case 100: xt = "\u0997\u0998"; break;
                case 101: xt = "\u09bf\u0987"; break;
                case 102: xt = "\u0999\u099a"; break;
                case 103: xt = "\u099b\u099c"; break;
                case 104: xt = "\u099d\u099e"; break;
                case 105: xt = "\u09c7\u098f"; break;
                case 106: xt = "\u099f\u09a0"; break;
                case 107: xt = "\u09a1\u09a2"; break;
                case 108: xt = "\u09a3\u09a4"; break;
                case 109: xt = "\u09b6\u09b7"; break;
                case 110: xt = "\u09b0\u09b2"; break;
                case 111: xt = "\u09c8\u0990"; break;
                case 112: xt = "\u09cb\u0993"; break;
                case 113: xt = "\u09cd\u0985"; break;
                case 114: xt = "\u09c0\u0988"; break;
                // For 's' (115) the result is codes {2453, 2454} (0x0995, 0x0996) and the labels
                // "K" and "L" from transliterateBengali.
                case 115: xt = "\u0995\u0996"; break;
                case 116: xt = "\u09c1\u0989"; break;
                case 117: xt = "\u09c3\u098b"; break;
                case 118: xt = "\u09ac\u09ad"; break;
                case 119: xt = "\u09be\u0986"; break;
                case 120: xt = "\u09a7\u09a8"; break;
                case 121: xt = "\u09c2\u098a"; break;
                case 122: xt = "\u09a5\u09a6"; break;
                // Keys whose first code is not '.' or a letter keep their codes. A key without an
                // XML icon has its label text moved into a KeyLabelDrawable; a key that has one
                // gets it wrapped in a WrappedIcon with this layout's index. In both cases label
                // is cleared, because the platform KeyboardView draws a key's label in preference
                // to its icon.
                default:
                    if (keyObj.icon == null) {
                        // Inside this branch codes.length is known to be positive, so the text
                        // always comes from label.toString(); such a key needs a label in the XML.
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, (byte) 0);
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 1);
                    }
                    break;
            }
            // Turns the table string into the key: one character gives a single code and a single
            // label with an empty secondary label, while two or more give two codes and two
            // labels. Characters after the second are neither sent nor drawn.
            if (xt != null) {
                keyObj.label = null;
                if (xt.length() == 1) {
                    keyObj.codes = new int[]{xt.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, transliterateBengali(xt.substring(0, 1)), "", keyObj.width, keyObj.height, (byte) 0);
                } else if (xt.length() >= 2) {
                    keyObj.codes = new int[]{xt.charAt(0), xt.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, transliterateBengali(xt.substring(0, 1)), transliterateBengali(xt.substring(1, 2)), keyObj.width, keyObj.height, (byte) 0);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, bengaliTypeface, "", "", keyObj.width, keyObj.height, (byte) 0);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 2. Instead of a string table, each case writes the codes and labels
     * directly, with the ints equal to the code points of the label characters: 'A' (65) sends
     * {2751, 2695}, which are 0x0ABF and 0x0A87, the two labels. Editing a case therefore means
     * changing the ints and the strings together.
     */
    private Keyboard.Key buildGujaratiKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 2);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            // Upper-case codes and '.' are handled in this switch and lower-case codes in a second
            // switch reached through default, so a key gets the generic treatment only if it
            // matches neither.
            switch (keyObj.codes[0]) {
                // '.' becomes a key sending ',' (44) and 0x0964 (2404). Java chooses a constructor
                // by argument types, so this builder's trailing char '\0' and the other builders'
                // byte, short, int or boolean arguments can select different KeyLabelDrawable2
                // constructors; keep the literal's type when editing.
                case 46:
                    keyObj.label = null;
                    keyObj.codes = new int[]{44, 2404};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, ",", "\u0964", keyObj.width, keyObj.height, '\0');
                    break;
                case 65:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2751, 2695};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0abf", "\u0a87", keyObj.width, keyObj.height, '\0');
                    break;
                case 66:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2744, 2742};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ab8", "\u0ab6", keyObj.width, keyObj.height, '\0');
                    break;
                case 67:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2741};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ab5", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 68:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2730, 2731};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aaa", "\u0aab", keyObj.width, keyObj.height, '\0');
                    break;
                // Letters that carry digits send the ASCII digit first: 'E' (69) sends '3' (51)
                // and then 0x0AC3 (2755). In this layout each of those ten letters (q w e r t y u
                // i o p) has the same pair in upper and lower case, so 'e' (101) below repeats it.
                case 69:
                    keyObj.label = null;
                    keyObj.codes = new int[]{51, 2755};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "3", "\u0ac3", keyObj.width, keyObj.height, '\0');
                    break;
                case 70:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2736};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ab0", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 71:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2709, 2710};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0a95", "\u0a96", keyObj.width, keyObj.height, '\0');
                    break;
                case 72:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2724, 2725};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aa4", "\u0aa5", keyObj.width, keyObj.height, '\0');
                    break;
                case 73:
                    keyObj.label = null;
                    keyObj.codes = new int[]{56, 40};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "8", "(", keyObj.width, keyObj.height, '\0');
                    break;
                case 74:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2714, 2715};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0a9a", "\u0a9b", keyObj.width, keyObj.height, '\0');
                    break;
                case 75:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2719, 2720};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0a9f", "\u0aa0", keyObj.width, keyObj.height, '\0');
                    break;
                case 76:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2690, 2689};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0a82", "\u0a81", keyObj.width, keyObj.height, '\0');
                    break;
                case 77:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2735};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aaf", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 78:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2743, 2404};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ab7", "\u0964", keyObj.width, keyObj.height, '\0');
                    break;
                case 79:
                    keyObj.label = null;
                    keyObj.codes = new int[]{57, 41};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "9", ")", keyObj.width, keyObj.height, '\0');
                    break;
                case 80:
                    keyObj.label = null;
                    keyObj.codes = new int[]{48, 2691};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "0", "\u0a83", keyObj.width, keyObj.height, '\0');
                    break;
                case 81:
                    keyObj.label = null;
                    keyObj.codes = new int[]{49, 2701};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "1", "\u0a8d", keyObj.width, keyObj.height, '\0');
                    break;
                case 82:
                    keyObj.label = null;
                    // Some digit keys send one code and show an empty secondary label: 'R' (82)
                    // sends only '4' (52).
                    keyObj.codes = new int[]{52};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "4", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 83:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2753, 2697};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ac1", "\u0a89", keyObj.width, keyObj.height, '\0');
                    break;
                case 84:
                    keyObj.label = null;
                    keyObj.codes = new int[]{53};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "5", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 85:
                    keyObj.label = null;
                    keyObj.codes = new int[]{55};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "7", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 86:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2738, 2739};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ab2", "\u0ab3", keyObj.width, keyObj.height, '\0');
                    break;
                case 87:
                    keyObj.label = null;
                    keyObj.codes = new int[]{50, 2757};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "2", "\u0ac5", keyObj.width, keyObj.height, '\0');
                    break;
                case 88:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2728};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aa8", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 89:
                    keyObj.label = null;
                    keyObj.codes = new int[]{54};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "6", "", keyObj.width, keyObj.height, '\0');
                    break;
                case 90:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2734, 2723};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aae", "\u0aa3", keyObj.width, keyObj.height, '\0');
                    break;
                default:
                    // Reached for every code that is not 46 or 65 to 90; codes 97 to 122 are
                    // mapped here and anything else goes to the inner default.
                    switch (keyObj.codes[0]) {
                        // For 'a' (97) the codes are {2764, 2707} (0x0ACC, 0x0A93); 'b' (98) below
                        // shares the second code 2707 but has a different first one, 2763.
                        case 97:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2764, 2707};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0acc", "\u0a93", keyObj.width, keyObj.height, '\0');
                            break;
                        case 98:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2763, 2707};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0acb", "\u0a93", keyObj.width, keyObj.height, '\0');
                            break;
                        case 99:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2748, 2718};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0abc", "\u0a9e", keyObj.width, keyObj.height, '\0');
                            break;
                        case 100:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2750, 2694};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0abe", "\u0a86", keyObj.width, keyObj.height, '\0');
                            break;
                        case 101:
                            keyObj.label = null;
                            keyObj.codes = new int[]{51, 2755};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "3", "\u0ac3", keyObj.width, keyObj.height, '\0');
                            break;
                        case 102:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2752, 2696};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ac0", "\u0a88", keyObj.width, keyObj.height, '\0');
                            break;
                        case 103:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2754, 2698};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ac2", "\u0a8a", keyObj.width, keyObj.height, '\0');
                            break;
                        case 104:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2732, 2733};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aac", "\u0aad", keyObj.width, keyObj.height, '\0');
                            break;
                        case 105:
                            keyObj.label = null;
                            keyObj.codes = new int[]{56, 40};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "8", "(", keyObj.width, keyObj.height, '\0');
                            break;
                        case 106:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2745, 2713};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ab9", "\u0a99", keyObj.width, keyObj.height, '\0');
                            break;
                        case 107:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2711, 2712};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0a97", "\u0a98", keyObj.width, keyObj.height, '\0');
                            break;
                        case 108:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2726, 2727};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aa6", "\u0aa7", keyObj.width, keyObj.height, '\0');
                            break;
                        case 109:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2765, 2693};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0acd", "\u0a85", keyObj.width, keyObj.height, '\0');
                            break;
                        case 110:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2759, 2703};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ac7", "\u0a8f", keyObj.width, keyObj.height, '\0');
                            break;
                        case 111:
                            keyObj.label = null;
                            keyObj.codes = new int[]{57, 41};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "9", ")", keyObj.width, keyObj.height, '\0');
                            break;
                        case 112:
                            keyObj.label = null;
                            keyObj.codes = new int[]{48, 2691};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "0", "\u0a83", keyObj.width, keyObj.height, '\0');
                            break;
                        case 113:
                            keyObj.label = null;
                            keyObj.codes = new int[]{49, 2701};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "1", "\u0a8d", keyObj.width, keyObj.height, '\0');
                            break;
                        case 114:
                            keyObj.label = null;
                            keyObj.codes = new int[]{52};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "4", "", keyObj.width, keyObj.height, '\0');
                            break;
                        case 115:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2760, 2704};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ac8", "\u0a90", keyObj.width, keyObj.height, '\0');
                            break;
                        case 116:
                            keyObj.label = null;
                            keyObj.codes = new int[]{53};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "5", "", keyObj.width, keyObj.height, '\0');
                            break;
                        case 117:
                            keyObj.label = null;
                            keyObj.codes = new int[]{55};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "7", "", keyObj.width, keyObj.height, '\0');
                            break;
                        case 118:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2761, 2705};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0ac9", "\u0a91", keyObj.width, keyObj.height, '\0');
                            break;
                        case 119:
                            keyObj.label = null;
                            keyObj.codes = new int[]{50, 2757};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "2", "\u0ac5", keyObj.width, keyObj.height, '\0');
                            break;
                        case 120:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2721, 2722};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0aa1", "\u0aa2", keyObj.width, keyObj.height, '\0');
                            break;
                        case 121:
                            keyObj.label = null;
                            keyObj.codes = new int[]{54};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "6", "", keyObj.width, keyObj.height, '\0');
                            break;
                        case 122:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2716, 2717};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, gujaratiTypeface, "\u0a9c", "\u0a9d", keyObj.width, keyObj.height, '\0');
                            break;
                        // The same generic handling as the other builders, with WrappedIcon given
                        // index 2; the break in each arm leaves only this inner switch, after
                        // which the outer switch ends too because default is its last arm.
                        default:
                            if (keyObj.icon == null) {
                                String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                                keyObj.label = null;
                                keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, '\0');
                                break;
                            } else {
                                keyObj.label = null;
                                keyObj.icon = new WrappedIcon(keyObj.icon, 2);
                                break;
                            }
                    }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 3 from a string table in the manner of buildBengaliKey, except that
     * table characters are drawn as they are with devanagariTypeface, so each label is the
     * character the key sends.
     */
    private Keyboard.Key buildDevanagariKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 3);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String str = null;
            switch (codes[0]) {
                case 46: str = ",\u0964"; break;
                case 65: str = "\u093f\u0907"; break;
                case 66: str = "\u0938\u0936"; break;
                case 67: str = "\u0928\u0935"; break;
                case 68: str = "\u092a\u092b"; break;
                case 69: str = "3\u090b"; break;
                case 70: str = "\u0930\u0931"; break;
                case 71: str = "\u0915\u0916"; break;
                case 72: str = "\u0924\u0925"; break;
                case 73: str = "8"; break;
                case 74: str = "\u091a\u091b"; break;
                case 75: str = "\u091f\u0920"; break;
                case 76: str = "\u0949\u0911"; break;
                case 77: str = "\u092f\u095f"; break;
                case 78: str = "\u0937"; break;
                case 79: str = "9("; break;
                case 80: str = "0)"; break;
                case 81: str = "1\u090d"; break;
                case 82: str = "4\u0943"; break;
                case 83: str = "\u0941\u0909"; break;
                case 84: str = "5\u0903"; break;
                case 85: str = "7"; break;
                case 86: str = "\u0932\u0933"; break;
                case 87: str = "2\u0945"; break;
                case 88: str = "\u092e\u0923"; break;
                case 89: str = "6-"; break;
                case 90: str = "\u0902\u0901"; break;
                case 97: str = "\u094c\u0914"; break;
                case 98: str = "\u094b\u0913"; break;
                case 99: str = "\u093c\u091e"; break;
                case 100: str = "\u093e\u0906"; break;
                case 101: str = "3\u090b"; break;
                case 102: str = "\u0940\u0908"; break;
                case 103: str = "\u0942\u090a"; break;
                case 104: str = "\u092c\u092d"; break;
                case 105: str = "8"; break;
                case 106: str = "\u0939\u0919"; break;
                case 107: str = "\u0917\u0918"; break;
                case 108: str = "\u0926\u0927"; break;
                // Worked example: 'm' (109) gives codes {2381, 2309} (0x094D, 0x0905) with those
                // two characters as the main and secondary labels.
                case 109: str = "\u094d\u0905"; break;
                case 110: str = "\u0947\u090f"; break;
                case 111: str = "9("; break;
                case 112: str = "0)"; break;
                case 113: str = "1\u090d"; break;
                case 114: str = "4\u0943"; break;
                case 115: str = "\u0948\u0910"; break;
                case 116: str = "5\u0903"; break;
                case 117: str = "7"; break;
                case 118: str = "\u0949\u0911"; break;
                case 119: str = "2\u0945"; break;
                case 120: str = "\u0921\u0922"; break;
                case 121: str = "6-"; break;
                case 122: str = "\u091c\u091d"; break;
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, 0);
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 3);
                    }
                    break;
            }
            // Same conversion as in buildBengaliKey, except that the labels are the raw characters
            // and the trailing argument is the int 0.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, devanagariTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, 0);
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, devanagariTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, 0);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, devanagariTypeface, "", "", keyObj.width, keyObj.height, 0);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 4 from a string table drawn with kannadaTypeface. The table mixes
     * Kannada-block characters with ASCII punctuation and digits, and every character used goes
     * straight into the codes, as in buildDevanagariKey.
     */
    private Keyboard.Key buildKannadaKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 4);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String str = null;
            switch (codes[0]) {
                // '.' (46) and 'B' (66) carry the same two characters in opposite order: 46 sends
                // ',' then '.', while 66 sends '.' then ','.
                case 46: str = ",."; break;
                case 65: str = "\u0c82"; break;
                case 66: str = ".,"; break;
                case 67: str = "\u0cd5"; break;
                case 68: str = "\u0ca8"; break;
                case 69: str = "3\u0ce9"; break;
                case 70: str = "\u0cb5"; break;
                case 71: str = "\u0cb2\u0cb3"; break;
                case 72: str = "\u0cb8\u0cb6"; break;
                case 73: str = "8\u0cee"; break;
                case 74: str = "\u0cb7"; break;
                case 75: str = "\u0caf"; break;
                case 76: str = "\u0ccd"; break;
                case 77: str = ")@"; break;
                case 78: str = "(-"; break;
                case 79: str = "9\u0cef"; break;
                case 80: str = "0\u0ce6"; break;
                case 81: str = "1\u0ce7"; break;
                case 82: str = "4\u0cea"; break;
                case 83: str = "\u0cae\u0ca3"; break;
                case 84: str = "5\u0ceb"; break;
                case 85: str = "7\u0ced"; break;
                // The literal is two characters, '|' and a backslash, so 'V' (86) sends {124, 92}.
                case 86: str = "|\\"; break;
                case 87: str = "2\u0ce8"; break;
                case 88: str = "\u0cd6"; break;
                case 89: str = "6\u0cec"; break;
                case 90: str = "\u0cc4"; break;
                case 97: str = "\u0ca1\u0ca2"; break;
                case 98: str = "\u0c9a\u0c9b"; break;
                case 99: str = "\u0c95\u0c96"; break;
                case 100: str = "\u0cc3\u0c8b"; break;
                case 101: str = "\u0cbe\u0c86"; break;
                case 102: str = "\u0c9e\u0c83"; break;
                case 103: str = "\u0ccb\u0c93"; break;
                case 104: str = "\u0cc7\u0c8f"; break;
                case 105: str = "\u0c97\u0c98"; break;
                case 106: str = "\u0ccd\u0c85"; break;
                case 107: str = "\u0cbf\u0c87"; break;
                case 108: str = "\u0cc1\u0c89"; break;
                case 109: str = "\u0cc6\u0c8e"; break;
                case 110: str = "\u0c9f\u0ca0"; break;
                case 111: str = "\u0ca6\u0ca7"; break;
                case 112: str = "\u0c9c\u0c9d"; break;
                case 113: str = "\u0ccc\u0c94"; break;
                case 114: str = "\u0cc0\u0c88"; break;
                case 115: str = "\u0cca\u0c92"; break;
                case 116: str = "\u0cc2\u0c8a"; break;
                case 117: str = "\u0cb9\u0c99"; break;
                case 118: str = "\u0ca4\u0ca5"; break;
                case 119: str = "\u0cc8\u0c90"; break;
                case 120: str = "\u0cb0\u0cb1"; break;
                case 121: str = "\u0cac\u0cad"; break;
                case 122: str = "\u0caa\u0cab"; break;
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, (short) 0);
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 4);
                    }
                    break;
            }
            // Same conversion as the other table builders; the trailing (short) 0 differs in type
            // from the other builders' trailing arguments, which can change the KeyLabelDrawable2
            // constructor Java selects.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, kannadaTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, (short) 0);
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, kannadaTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, (short) 0);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, kannadaTypeface, "", "", keyObj.width, keyObj.height, (short) 0);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 5 with khmerTypeface. Besides the shared table path it writes one
     * key, 'D' (68), directly, and two table strings are longer than two characters, so their
     * extra characters are dropped by the conversion below.
     */
    private Keyboard.Key buildKhmerKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 5);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String str = null;
            switch (codes[0]) {
                case 46: str = ",|"; break;
                case 65: str = "\u1781\u1783"; break;
                case 66: str = "."; break;
                case 67: str = "\u1792"; break;
                // 'D' (68) sends {6044, 65523}: 6044 is 0x179C, the main label, while the
                // two-character secondary label is drawn but not sent, and 65523 goes out in its
                // place.
                case 68:
                    keyObj.label = null;
                    keyObj.codes = new int[]{6044, 65523};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, khmerTypeface, "\u179c", "\u17c1\u17c7", keyObj.width, keyObj.height, (byte) 0, false);
                    break;
                case 69: str = "\u17e3\""; break;
                case 70: str = "\u1794\u1796"; break;
                case 71: str = "\u1793\u178e"; break;
                case 72: str = "\u1798\u17c6"; break;
                case 73: str = "\u17e8\u17cf"; break;
                case 74: str = "\u17c6\u17bb"; break;
                case 75: str = "\u17bb\u17c7"; break;
                case 76: str = "\u17d4\u17d5"; break;
                case 77: str = "@"; break;
                case 78: str = "-"; break;
                case 79: str = "\u17e9("; break;
                case 80: str = "\u17e0)"; break;
                case 81: str = "\u17e1!"; break;
                case 82: str = "\u17e4\u17db"; break;
                case 83: str = "\u1785\u1787"; break;
                case 84: str = "\u17e5%"; break;
                case 85: str = "\u17e7\u17d0"; break;
                case 86: str = "\u17aa"; break;
                case 87: str = "\u17e2\u17d7"; break;
                case 88: str = "\u1782"; break;
                case 89: str = "\u17e6\u17cc"; break;
                case 90: str = "\u17ca?"; break;
                case 97: str = "\u17c0\u17bf"; break;
                case 98: str = "\u17cb\u17c9"; break;
                case 99: str = "\u179b\u17a1"; break;
                case 100: str = "\u17ae\u17ad"; break;
                case 101: str = "\u17c1\u17c2"; break;
                // This string has three characters and only the first two reach the key, so 'f'
                // (102) sends {6070, 6070}, the same code twice, and 0x17C6 is neither sent nor
                // drawn.
                case 102: str = "\u17b6\u17b6\u17c6"; break;
                case 103: str = "\u179f\u17c3"; break;
                case 104: str = "\u178a\u178c"; break;
                case 105: str = "\u17b7\u17b8"; break;
                case 106: str = "\u1790\u1792"; break;
                case 107: str = "\u1784\u17a3"; break;
                case 108: str = "\u17a0\u17c7"; break;
                case 109: str = "\u178b\u178d"; break;
                case 110: str = "\\/"; break;
                case 111: str = "\u17c4\u17c5"; break;
                case 112: str = "\u1795\u1797"; break;
                case 113: str = "\u1786\u1788"; break;
                case 114: str = "\u179a\u17ac"; break;
                case 115: str = "\u17a8\u17a7"; break;
                case 116: str = "\u178f\u1791"; break;
                case 117: str = "\u17bb\u17bc"; break;
                // Also three characters: 'v' (118) sends 0x17BE and 0x17C4 (6078, 6084), and
                // 0x17C8 is dropped.
                case 118: str = "\u17be\u17c4\u17c8"; break;
                case 119: str = "\u17b9\u17ba"; break;
                case 120: str = "\u1780\u1782"; break;
                case 121: str = "\u1799\u17bd"; break;
                case 122: str = "\u17d2\u1789"; break;
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, (byte) 0, false);
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 5);
                    }
                    break;
            }
            // Every Khmer drawable, including the generic KeyLabelDrawable in the default branch
            // and the directly written 'D' key, takes the extra trailing false, so all of this
            // layout's icons are built through the same constructor forms.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, khmerTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, (byte) 0, false);
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, khmerTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, (byte) 0, false);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, khmerTypeface, "", "", keyObj.width, keyObj.height, (byte) 0, false);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 6 with directly written cases, split as in buildGujaratiKey into an
     * upper-case switch and a lower-case switch under default. Upper- and lower-case digit letters
     * differ here: the upper-case ones pair an ASCII digit with a sign, a bracket or nothing, and
     * the lower-case ones with code point 2406 plus the digit's value.
     */
    private Keyboard.Key buildMarathiKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 6);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            switch (keyObj.codes[0]) {
                case 46:
                    keyObj.label = null;
                    keyObj.codes = new int[]{44, 2404};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, ",", "\u0964", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 65:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2367, 2311};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u093f", "\u0907", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 66:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2360, 2358};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0938", "\u0936", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 67:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2357};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0935", "", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 68:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2346, 2347};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u092a", "\u092b", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                // 'E' (69) sends '3' and 0x0943 (2371), whereas 'e' (101) sends '3' and 2409; the
                // two cases share only their first code.
                case 69:
                    keyObj.label = null;
                    keyObj.codes = new int[]{51, 2371};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "3", "\u0943", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 70:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2352, 2353};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0930", "\u0931", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 71:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2325, 2326};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0915", "\u0916", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 72:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2340, 2341};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0924", "\u0925", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 73:
                    keyObj.label = null;
                    keyObj.codes = new int[]{56, 40};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "8", "(", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 74:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2330, 2331};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u091a", "\u091b", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 75:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2335, 2336};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u091f", "\u0920", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 76:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2306, 2305};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0902", "\u0901", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 77:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2351, 2399};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u092f", "\u095f", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 78:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2359};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0937", "", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 79:
                    keyObj.label = null;
                    keyObj.codes = new int[]{57, 41};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "9", ")", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 80:
                    keyObj.label = null;
                    keyObj.codes = new int[]{48, 2307};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "0", "\u0903", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 81:
                    keyObj.label = null;
                    keyObj.codes = new int[]{49, 2317};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "1", "\u090d", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 82:
                    keyObj.label = null;
                    keyObj.codes = new int[]{52};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "4", "", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 83:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2369, 2313};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0941", "\u0909", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 84:
                    keyObj.label = null;
                    keyObj.codes = new int[]{53};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "5", "", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 85:
                    keyObj.label = null;
                    keyObj.codes = new int[]{55, 2315};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "7", "\u090b", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 86:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2354, 2355};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0932", "\u0933", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 87:
                    keyObj.label = null;
                    keyObj.codes = new int[]{50, 2373};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "2", "\u0945", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 88:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2344};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0928", "", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 89:
                    keyObj.label = null;
                    keyObj.codes = new int[]{54};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "6", "", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                case 90:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2350, 2339};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u092e", "\u0923", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                    break;
                default:
                    // Handles the lower-case letters; any code that is neither '.' nor a letter
                    // falls to the inner default.
                    switch (keyObj.codes[0]) {
                        case 97:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2380, 2324};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u094c", "\u0914", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 98:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2379, 2323};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u094b", "\u0913", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 99:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2364, 2334};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u093c", "\u091e", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 100:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2366, 2310};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u093e", "\u0906", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        // 2409 = 2406 + 3, following the lower-case rule; likewise 'p' (112) sends
                        // 48 and 2406 for zero, and 'o' (111) sends 57 and 2415.
                        case 101:
                            keyObj.label = null;
                            keyObj.codes = new int[]{51, 2409};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "3", "\u0969", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 102:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2368, 2312};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0940", "\u0908", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 103:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2370, 2314};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0942", "\u090a", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 104:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2348, 2349};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u092c", "\u092d", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 105:
                            keyObj.label = null;
                            keyObj.codes = new int[]{56, 2414};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "8", "\u096e", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 106:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2361, 2329};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0939", "\u0919", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 107:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2327, 2328};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0917", "\u0918", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 108:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2342, 2343};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0926", "\u0927", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 109:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2381, 2309};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u094d", "\u0905", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 110:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2375, 2319};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0947", "\u090f", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 111:
                            keyObj.label = null;
                            keyObj.codes = new int[]{57, 2415};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "9", "\u096f", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 112:
                            keyObj.label = null;
                            keyObj.codes = new int[]{48, 2406};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "0", "\u0966", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 113:
                            keyObj.label = null;
                            keyObj.codes = new int[]{49, 2407};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "1", "\u0967", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 114:
                            keyObj.label = null;
                            keyObj.codes = new int[]{52, 2410};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "4", "\u096a", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 115:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2376, 2320};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0948", "\u0910", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 116:
                            keyObj.label = null;
                            keyObj.codes = new int[]{53, 2411};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "5", "\u096b", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 117:
                            keyObj.label = null;
                            keyObj.codes = new int[]{55, 2413};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "7", "\u096d", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 118:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2377, 2321};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0949", "\u0911", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 119:
                            keyObj.label = null;
                            keyObj.codes = new int[]{50, 2408};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "2", "\u0968", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 120:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2337, 2338};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u0921", "\u0922", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 121:
                            keyObj.label = null;
                            keyObj.codes = new int[]{54, 2412};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "6", "\u096c", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        case 122:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2332, 2333};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, marathiTypeface, "\u091c", "\u091d", keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                            break;
                        // Generic handling for codes outside the two switches, passing (byte) 0
                        // twice to KeyLabelDrawable to match the form used for this layout's
                        // mapped keys.
                        default:
                            if (keyObj.icon == null) {
                                String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                                keyObj.label = null;
                                keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, (byte) 0, (byte) 0);
                                break;
                            } else {
                                keyObj.label = null;
                                keyObj.icon = new WrappedIcon(keyObj.icon, 6);
                                break;
                            }
                    }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 7 from a string table drawn with myanmarTypeface. Several entries
     * are single ASCII symbols, which give one-code keys with an empty secondary label.
     */
    private Keyboard.Key buildMyanmarKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 7);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String str = null;
            switch (codes[0]) {
                case 46: str = ",|"; break;
                case 65: str = "\u1011\u100c"; break;
                case 66: str = "+"; break;
                case 67: str = "_"; break;
                case 68: str = "\u101c\u1020"; break;
                case 69: str = "\u1037\u1036"; break;
                case 70: str = "\u1018\u101a"; break;
                case 71: str = "\u100a\u1009"; break;
                case 72: str = "\u102c\u1026"; break;
                case 73: str = "'\""; break;
                case 74: str = ",\u104a"; break;
                case 75: str = ".\u104b"; break;
                case 76: str = "/?"; break;
                case 77: str = "@"; break;
                // 78 has no statement of its own and falls through to 88, so 'N' and 'X' both
                // become a single '-' (45) key.
                case 78:
                case 88: str = "-"; break;
                // 'O' (79) and 'v' (118) share this string, so both send {0x104F, 0x1051}, that is
                // {4175, 4177}.
                case 79: str = "\u104f\u1051"; break;
                case 80: str = "\u1016\u1007"; break;
                case 81: str = "\u103a\u1039"; break;
                case 82: str = "\u103c\u1032"; break;
                case 83: str = "\u1001\u1003"; break;
                case 84: str = "\u102f\u1012"; break;
                case 85: str = "\u1038\u1002"; break;
                case 86: str = "="; break;
                case 87: str = "\u102b\u103d"; break;
                case 89: str = "\u1030\u1013"; break;
                case 90: str = "\u1050\u100e"; break;
                case 97: str = "\u1006\u1008"; break;
                case 98: str = "\u1031\u1017"; break;
                case 99: str = "\u1029\u102a"; break;
                case 100: str = "\u1014\u1023"; break;
                case 101: str = "\u1043\u100b"; break;
                case 102: str = "\u1019\u104e"; break;
                case 103: str = "\u1021\u1024"; break;
                case 104: str = "\u1015\u104c"; break;
                case 105: str = "\u1048*"; break;
                case 106: str = "\u1000\u1025"; break;
                case 107: str = "\u1004\u104d"; break;
                case 108: str = "\u101e\u103f"; break;
                case 109: str = "\u102d\u102e"; break;
                case 110: str = "\u103b\u103e"; break;
                case 111: str = "\u1049("; break;
                case 112: str = "\u1040)"; break;
                case 113: str = "\u1041\u100d"; break;
                case 114: str = "\u1044\u1053"; break;
                case 115: str = "\u1010\u101d"; break;
                case 116: str = "\u1045\u1054"; break;
                case 117: str = "\u1047\u101b"; break;
                case 118: str = "\u104f\u1051"; break;
                case 119: str = "\u1042\u1052"; break;
                case 120: str = "\u101f\u1027"; break;
                case 121: str = "\u1046\u1055"; break;
                case 122: str = "\u1005\u100f"; break;
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, (byte) 0, '\0');
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 7);
                    }
                    break;
            }
            // Same conversion as the other table builders, with myanmarTypeface and the trailing
            // pair (byte) 0 and '\0'.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, myanmarTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, (byte) 0, '\0');
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, myanmarTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, (byte) 0, '\0');
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, myanmarTypeface, "", "", keyObj.width, keyObj.height, (byte) 0, '\0');
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 8 with directly written cases in nested upper- and lower-case
     * switches. Several letters here send a single character, and the digit letters pair their
     * ASCII digit with code point 2406 plus the digit in upper case but with other characters in
     * lower case, the reverse of buildMarathiKey.
     */
    private Keyboard.Key buildHindiKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 8);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            switch (keyObj.codes[0]) {
                case 46:
                    keyObj.label = null;
                    keyObj.codes = new int[]{44, 2404};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, ",", "\u0964", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                // 'A' (65) gets the one-element array {2344} (0x0928) and an empty secondary
                // label, so it sends one character.
                case 65:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2344};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0928", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 66:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2347, 2307};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u092b", "\u0903", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 67:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2342};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0926", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 68:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2357};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0935", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 69:
                    keyObj.label = null;
                    keyObj.codes = new int[]{51, 2409};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "3", "\u0969", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 70:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2346};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u092a", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 71:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2367, 2368};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u093f", "\u0940", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 72:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2360};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0938", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 73:
                    keyObj.label = null;
                    keyObj.codes = new int[]{56, 2414};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "8", "\u096e", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 74:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2369, 2370};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0941", "\u0942", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 75:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2358, 2381};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0936", "\u094d", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 76:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2361};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0939", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 77:
                    keyObj.label = null;
                    // 'M' (77) becomes an ASCII pair, '(' and ')' (40, 41), and 'N' (78) below
                    // pairs 0x0930 with '?' (63).
                    keyObj.codes = new int[]{40, 41};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "(", ")", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 78:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2352, 63};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0930", "?", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 79:
                    keyObj.label = null;
                    keyObj.codes = new int[]{57, 2415};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "9", "\u096f", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 80:
                    keyObj.label = null;
                    keyObj.codes = new int[]{48, 2406};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "0", "\u0966", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 81:
                    keyObj.label = null;
                    keyObj.codes = new int[]{49, 2407};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "1", "\u0967", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 82:
                    keyObj.label = null;
                    keyObj.codes = new int[]{52, 2410};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "4", "\u096a", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 83:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2332};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u091c", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 84:
                    keyObj.label = null;
                    keyObj.codes = new int[]{53, 2411};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "5", "\u096b", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 85:
                    keyObj.label = null;
                    keyObj.codes = new int[]{55, 2413};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "7", "\u096d", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 86:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2354, 2306};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0932", "\u0902", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 87:
                    keyObj.label = null;
                    keyObj.codes = new int[]{50, 2408};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "2", "\u0968", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 88:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2326};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0916", "", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 89:
                    keyObj.label = null;
                    keyObj.codes = new int[]{54, 2412};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "6", "\u096c", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                case 90:
                    keyObj.label = null;
                    keyObj.codes = new int[]{2309, 2315};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0905", "\u090b", keyObj.width, keyObj.height, (byte) 0, 0);
                    break;
                default:
                    // Lower-case letters; single-code keys here include 'b' (98) sending {2325}
                    // and 'c' (99) sending {2381}.
                    switch (keyObj.codes[0]) {
                        case 97:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2343, 2379};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0927", "\u094b", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 98:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2325};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0915", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 99:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2381};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u094d", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 100:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2330};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u091a", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        // Lower-case digit letters pair the digit with a different character: 'e'
                        // (101) sends '3' and 2329 (0x0919), while upper-case 'E' above sends '3'
                        // and 2409.
                        case 101:
                            keyObj.label = null;
                            keyObj.codes = new int[]{51, 2329};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "3", "\u0919", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 102:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2340};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0924", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 103:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2341};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0925", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 104:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2327};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0917", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 105:
                            keyObj.label = null;
                            keyObj.codes = new int[]{56, 2337};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "8", "\u0921", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 106:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2359};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0937", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 107:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2351, 2311};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u092f", "\u0907", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 108:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2313, 2319};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0909", "\u090f", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 109:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2366, 2305};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u093e", "\u0901", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 110:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2350};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u092e", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 111:
                            keyObj.label = null;
                            keyObj.codes = new int[]{57, 2338};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "9", "\u0922", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 112:
                            keyObj.label = null;
                            keyObj.codes = new int[]{48, 2339};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "0", "\u0923", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 113:
                            keyObj.label = null;
                            keyObj.codes = new int[]{49, 2334};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "1", "\u091e", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 114:
                            keyObj.label = null;
                            keyObj.codes = new int[]{52, 2333};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "4", "\u091d", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 115:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2349};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u092d", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 116:
                            keyObj.label = null;
                            keyObj.codes = new int[]{53, 2331};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "5", "\u091b", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 117:
                            keyObj.label = null;
                            keyObj.codes = new int[]{55, 2336};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "7", "\u0920", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 118:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2348};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u092c", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 119:
                            keyObj.label = null;
                            keyObj.codes = new int[]{50, 2328};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "2", "\u0918", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 120:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2375, 2376};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0947", "\u0948", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 121:
                            keyObj.label = null;
                            keyObj.codes = new int[]{54, 2335};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "6", "\u091f", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        case 122:
                            keyObj.label = null;
                            keyObj.codes = new int[]{2371};
                            keyObj.icon = new KeyLabelDrawable2(keyObj, hindiTypeface, "\u0943", "", keyObj.width, keyObj.height, (byte) 0, 0);
                            break;
                        // Generic handling with WrappedIcon index 8 and the trailing pair (byte) 0
                        // and 0 used across this layout.
                        default:
                            if (keyObj.icon == null) {
                                String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                                keyObj.label = null;
                                keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, (byte) 0, 0);
                                break;
                            } else {
                                keyObj.label = null;
                                keyObj.icon = new WrappedIcon(keyObj.icon, 8);
                                break;
                            }
                    }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 9 from a string table drawn with gurmukhiTypeface; as in
     * buildDevanagariKey, each digit-carrying letter has the same entry in upper and lower case.
     */
    private Keyboard.Key buildGurmukhiKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 9);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String str = null;
            switch (codes[0]) {
                case 46: str = ",\u0964"; break;
                case 65: str = "\u0a41\u0a09"; break;
                case 66: str = "."; break;
                case 67: str = "\u0a32\u0a33"; break;
                case 68: str = "\u0a30"; break;
                case 69: str = "3-"; break;
                case 70: str = "\u0a15\u0a16"; break;
                case 71: str = "\u0a24\u0a25"; break;
                case 72: str = "\u0a1a\u0a1b"; break;
                case 73: str = "8"; break;
                case 74: str = "\u0a1f\u0a20"; break;
                case 75: str = "\u0a70\u0a02"; break;
                case 76: str = "\u0a2e\u0a23"; break;
                // The literal is a single backslash, so 'M' (77) sends only 92 and shows no
                // secondary label.
                case 77: str = "\\"; break;
                case 78: str = "\u0a2f"; break;
                case 79: str = "9("; break;
                case 80: str = "0)"; break;
                case 81: str = "1`"; break;
                case 82: str = "4\u0a71"; break;
                case 83: str = "\u0a2a\u0a2b"; break;
                case 84: str = "5="; break;
                case 85: str = "7"; break;
                case 86: str = "\u0a38\u0a36"; break;
                case 87: str = "2"; break;
                case 88: str = "\u0a35\u0a72"; break;
                case 89: str = "6"; break;
                case 90: str = "\u0a5c\u0a28"; break;
                case 97: str = "\u0a4c\u0a14"; break;
                case 98: str = "\u0a47\u0a0f"; break;
                case 99: str = "\u0a3c\u0a1e"; break;
                case 100: str = "\u0a3e\u0a06"; break;
                // Repeats the entry for 'E' (69), so both keys send '3' and '-' (51, 45).
                case 101: str = "3-"; break;
                case 102: str = "\u0a40\u0a08"; break;
                case 103: str = "\u0a42\u0a0a"; break;
                case 104: str = "\u0a2c\u0a2d"; break;
                case 105: str = "8"; break;
                case 106: str = "\u0a39\u0a19"; break;
                case 107: str = "\u0a17\u0a18"; break;
                case 108: str = "\u0a26\u0a27"; break;
                case 109: str = "\u0a3f\u0a07"; break;
                case 110: str = "\u0a4d\u0a05"; break;
                case 111: str = "9("; break;
                case 112: str = "0)"; break;
                case 113: str = "1`"; break;
                case 114: str = "4\u0a71"; break;
                case 115: str = "\u0a48\u0a10"; break;
                case 116: str = "5="; break;
                case 117: str = "7"; break;
                case 118: str = "\u0a4b\u0a13"; break;
                case 119: str = "2"; break;
                case 120: str = "\u0a21\u0a22"; break;
                case 121: str = "6"; break;
                case 122: str = "\u0a1c\u0a1d"; break;
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, (byte) 0, (short) 0);
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 9);
                    }
                    break;
            }
            // Same conversion as the other table builders, with gurmukhiTypeface and the trailing
            // pair (byte) 0 and (short) 0.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gurmukhiTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, (byte) 0, (short) 0);
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gurmukhiTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, (byte) 0, (short) 0);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, gurmukhiTypeface, "", "", keyObj.width, keyObj.height, (byte) 0, (short) 0);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 10 with TamilGlyphIcon rather than KeyLabelDrawable2 for its mapped
     * keys. Four keys ('.', 'D', 'F', 'G') are written directly and send code numbers above 65500;
     * they pass 0 as TamilGlyphIcon's last argument, while keys built from the table pass 1.
     */
    private Keyboard.Key buildTamilKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 10);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] keyCodes = keyObj.codes;
            String str = null;
            switch (keyCodes[0]) {
                // '.' keeps 46 as its first code and adds 65527; the secondary label is a
                // four-character sequence that is drawn but not sent.
                case 46:
                    keyObj.label = null;
                    keyObj.codes = new int[]{46, 65527};
                    keyObj.icon = new TamilGlyphIcon(keyObj, tamilTypeface, ".", "\u0bb8\u0bcd\u0bb0\u0bc0", keyObj.width, keyObj.height, 0);
                    break;
                case 65: str = "\u0bca\u0b92"; break;
                case 66: str = "\u0bb2\u0bb3"; break;
                case 67: str = "\u0ba8\u0ba9"; break;
                // 'D', 'F' and 'G' each send one code (65524, 65525, 65526) and draw a
                // three-character sequence as their only label.
                case 68:
                    keyObj.label = null;
                    keyObj.codes = new int[]{65524};
                    keyObj.icon = new TamilGlyphIcon(keyObj, tamilTypeface, "\u0ba4\u0bcd\u0bb0", "", keyObj.width, keyObj.height, 0);
                    break;
                case 69: str = "3\u0be9"; break;
                case 70:
                    keyObj.label = null;
                    keyObj.codes = new int[]{65525};
                    keyObj.icon = new TamilGlyphIcon(keyObj, tamilTypeface, "\u0b95\u0bcd\u0bb7", "", keyObj.width, keyObj.height, 0);
                    break;
                case 71:
                    keyObj.label = null;
                    keyObj.codes = new int[]{65526};
                    keyObj.icon = new TamilGlyphIcon(keyObj, tamilTypeface, "\u0bb7\u0bcd\u0bb0", "", keyObj.width, keyObj.height, 0);
                    break;
                case 72: str = "\u0b83"; break;
                case 73: str = "8\u0bee"; break;
                case 74: str = "\u0bf1"; break;
                case 75: str = "\u0bf2"; break;
                case 76: str = "-"; break;
                case 77: str = "\u0b9f"; break;
                case 78: str = "\u0bb8\u0bb7"; break;
                case 79: str = "9\u0bef"; break;
                case 80: str = "0\u0bf0"; break;
                case 81: str = "1\u0be7"; break;
                case 82: str = "4\u0bea"; break;
                case 83: str = "\u0baf"; break;
                case 84: str = "5\u0beb"; break;
                case 85: str = "7\u0bed"; break;
                case 86: str = "\u0bb5\u0bb4"; break;
                case 87: str = "2\u0be8"; break;
                case 88: str = "\u0bae\u0ba3"; break;
                case 89: str = "6\u0bec"; break;
                case 90: str = "\u0bc6\u0b8e"; break;
                case 97: str = "\u0bcb\u0b93"; break;
                case 98: str = "\u0bb2\u0bb3"; break;
                case 99: str = "\u0ba8\u0ba9"; break;
                case 100: str = "\u0bcd\u0b85"; break;
                case 101: str = "\u0bbe\u0b86"; break;
                case 102: str = "\u0bbf\u0b87"; break;
                case 103: str = "\u0bc1\u0b89"; break;
                case 104: str = "\u0bb0\u0bb1"; break;
                case 105: str = "\u0b95"; break;
                case 106: str = "\u0b9a"; break;
                case 107: str = "\u0b9f"; break;
                case 108: str = "\u0b9e"; break;
                // 'm' (109) pairs ASCII ',' with 0x0BB7, so it sends {44, 2999}; 'n' (110) and 'N'
                // (78) have the same second character in a different pair.
                case 109: str = ",\u0bb7"; break;
                case 110: str = "\u0bb8\u0bb7"; break;
                case 111: str = "\u0ba4"; break;
                case 112: str = "\u0b9c\u0b9a"; break;
                case 113: str = "\u0bcc\u0b94"; break;
                case 114: str = "\u0bc0\u0b88"; break;
                case 115: str = "\u0bc7\u0b8f"; break;
                case 116: str = "\u0bc2\u0b8a"; break;
                case 117: str = "\u0bb9\u0b99"; break;
                case 118: str = "\u0bb5\u0bb4"; break;
                case 119: str = "\u0bc8\u0b90"; break;
                case 120: str = "\u0bae\u0ba3"; break;
                case 121: str = "\u0baa"; break;
                case 122: str = "\u0bc6\u0b8e"; break;
                // Generic handling uses KeyLabelDrawable with '\0' and false, a different argument
                // form from the TamilGlyphIcon used for mapped keys.
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, '\0', false);
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 10);
                    }
                    break;
            }
            // Table conversion as elsewhere, but it builds TamilGlyphIcon with last argument 1
            // instead of KeyLabelDrawable2.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new TamilGlyphIcon(keyObj, tamilTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, 1);
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new TamilGlyphIcon(keyObj, tamilTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, 1);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new TamilGlyphIcon(keyObj, tamilTypeface, "", "", keyObj.width, keyObj.height, 1);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 11 from a string table drawn with teluguTypeface. Every upper-case
     * digit letter is a lone digit, while each lower-case one except 'p' adds a second character
     * such as a bracket or sign.
     */
    private Keyboard.Key buildTeluguKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 11);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String str = null;
            switch (codes[0]) {
                case 46: str = ",."; break;
                case 65: str = "\u0c41\u0c09"; break;
                case 66: str = "\u0c37\u0c2f"; break;
                case 67: str = "\u0c32\u0c33"; break;
                case 68: str = "\u0c30\u0c31"; break;
                case 69: str = "3"; break;
                case 70: str = "\u0c15\u0c16"; break;
                case 71: str = "\u0c24\u0c25"; break;
                case 72: str = "\u0c1a\u0c1b"; break;
                case 73: str = "8"; break;
                case 74: str = "\u0c1f\u0c20"; break;
                case 75: str = "\u0c46\u0c0e"; break;
                case 76: str = "\u0c02\u0c01"; break;
                case 77: str = "\u0c43\u0c0b"; break;
                case 78: str = "\u0c4a\u0c12"; break;
                case 79: str = "9"; break;
                case 80: str = "0"; break;
                case 81: str = "1"; break;
                case 82: str = "4"; break;
                case 83: str = "\u0c2a\u0c2b"; break;
                case 84: str = "5"; break;
                case 85: str = "7"; break;
                case 86: str = "\u0c38\u0c36"; break;
                case 87: str = "2"; break;
                case 88: str = "\u0c28\u0c35"; break;
                case 89: str = "6"; break;
                case 90: str = "\u0c2e\u0c23"; break;
                case 97: str = "\u0c4c\u0c14"; break;
                case 98: str = "\u0c47\u0c0f"; break;
                case 99: str = "\u0c1e"; break;
                case 100: str = "\u0c3e\u0c06"; break;
                // 'e' (101) sends {51, 40}, '3' then '(', while 'E' (69) sends only 51.
                case 101: str = "3("; break;
                case 102: str = "\u0c40\u0c08"; break;
                case 103: str = "\u0c42\u0c0a"; break;
                case 104: str = "\u0c2c\u0c2d"; break;
                case 105: str = "8]"; break;
                case 106: str = "\u0c39\u0c19"; break;
                case 107: str = "\u0c17\u0c18"; break;
                case 108: str = "\u0c26\u0c27"; break;
                case 109: str = "\u0c3f\u0c07"; break;
                case 110: str = "\u0c4d\u0c05"; break;
                case 111: str = "9\u0c03"; break;
                case 112: str = "0"; break;
                case 113: str = "1-"; break;
                case 114: str = "4)"; break;
                case 115: str = "\u0c48\u0c10"; break;
                case 116: str = "5{"; break;
                case 117: str = "7["; break;
                case 118: str = "\u0c4b\u0c13"; break;
                // The literal is '2' and a backslash, so 'w' (119) sends {50, 92}.
                case 119: str = "2\\"; break;
                case 120: str = "\u0c21\u0c22"; break;
                case 121: str = "6}"; break;
                case 122: str = "\u0c1c\u0c1d"; break;
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, '\0', (byte) 0);
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 11);
                    }
                    break;
            }
            // Same conversion as the other table builders, with teluguTypeface and the trailing
            // pair '\0' and false.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, teluguTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, '\0', false);
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, teluguTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, '\0', false);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, teluguTypeface, "", "", keyObj.width, keyObj.height, '\0', false);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Builds one key of layout 12 from a string table drawn with thaiTypeface; unlike most
     * layouts, the letters that carry digits elsewhere map to Thai-block characters here, and some
     * entries pair a Thai-block character with ASCII punctuation.
     */
    private Keyboard.Key buildThaiKey(Resources res, Keyboard.Row row, int x, int y, XmlResourceParser parser) {
        PressableKey keyObj = new PressableKey(res, row, x, y, parser, 12);
        boolean enabledShift = isShifted();
        int[] m_keyCodes = keyObj.codes;
        if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
            int[] codes = keyObj.codes;
            String str = null;
            switch (codes[0]) {
                case 46: str = ",."; break;
                case 65: str = "\u0e2d\u0e2e"; break;
                case 66: str = "\u0e33\u0e0e"; break;
                case 67: str = "\u0e46\u0e50"; break;
                case 68: str = "\u0e37\u0e4c"; break;
                case 69: str = "\u0e20\u0e53"; break;
                // 'F' (70) sends {3607, 63}: 0x0E17 followed by '?'.
                case 70: str = "\u0e17?"; break;
                case 71: str = "\u0e21\u0e12"; break;
                case 72: str = "\u0e43\u0e2c"; break;
                case 73: str = "\u0e15\u0e56"; break;
                case 74: str = "\u0e1d\u0e26"; break;
                case 75: str = "_%"; break;
                case 76: str = "\u0e45+"; break;
                case 77: str = "\u0e30\u0e18"; break;
                case 78: str = "\u0e1e\u0e11"; break;
                case 79: str = "\u0e08\u0e57"; break;
                case 80: str = "\u0e02\u0e58"; break;
                case 81: str = "/\u0e51"; break;
                case 82: str = "\u0e16\u0e54"; break;
                case 83: str = "\u0e34\u0e3a"; break;
                case 84: str = "\u0e38\u0e39"; break;
                case 85: str = "\u0e04\u0e55"; break;
                case 86: str = "\u0e44\""; break;
                case 87: str = "-\u0e52"; break;
                case 88: str = "\u0e03\u0e05"; break;
                case 89: str = "\u0e36\u0e3f"; break;
                case 90: str = "\u0e0a\u0e59"; break;
                case 97: str = "\u0e1a\u0e10"; break;
                case 98: str = "\u0e1c("; break;
                case 99: str = "\u0e27\u0e0b"; break;
                case 100: str = "\u0e1f\u0e24"; break;
                case 101: str = "\u0e33\u0e0e"; break;
                case 102: str = "\u0e2b\u0e06"; break;
                case 103: str = "\u0e01\u0e0f"; break;
                case 104: str = "\u0e14\u0e42"; break;
                case 105: str = "\u0e23\u0e13"; break;
                case 106: str = "\u0e40\u0e0c"; break;
                case 107: str = "\u0e49\u0e47"; break;
                case 108: str = "\u0e48\u0e4b"; break;
                case 109: str = "\u0e41\u0e09"; break;
                case 110: str = "\u0e1b)"; break;
                case 111: str = "\u0e19\u0e2f"; break;
                case 112: str = "\u0e22\u0e0d"; break;
                case 113: str = "\u0e46\u0e50"; break;
                case 114: str = "\u0e1e\u0e11"; break;
                case 115: str = "\u0e25\u0e21"; break;
                case 116: str = "\u0e30\u0e18"; break;
                case 117: str = "\u0e35\u0e4a"; break;
                case 118: str = "\u0e07\u0e43"; break;
                case 119: str = "\u0e44\""; break;
                case 120: str = "\u0e2a\u0e28"; break;
                case 121: str = "\u0e31\u0e4d"; break;
                case 122: str = "\u0e32\u0e29"; break;
                default:
                    if (keyObj.icon == null) {
                        String text = keyObj.codes.length > 0 ? keyObj.label.toString() : "";
                        keyObj.label = null;
                        keyObj.icon = new KeyLabelDrawable(keyObj, text, keyObj.width, keyObj.height, '\0', '\0');
                    } else {
                        keyObj.label = null;
                        keyObj.icon = new WrappedIcon(keyObj.icon, 12);
                    }
                    break;
            }
            // Same conversion as the other table builders, with thaiTypeface and the trailing pair
            // '\0' and (byte) 0.
            if (str != null) {
                keyObj.label = null;
                if (str.length() == 1) {
                    keyObj.codes = new int[]{str.charAt(0)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, thaiTypeface, str.substring(0, 1), "", keyObj.width, keyObj.height, '\0', (byte) 0);
                } else if (str.length() >= 2) {
                    keyObj.codes = new int[]{str.charAt(0), str.charAt(1)};
                    keyObj.icon = new KeyLabelDrawable2(keyObj, thaiTypeface, str.substring(0, 1), str.substring(1, 2), keyObj.width, keyObj.height, '\0', (byte) 0);
                } else {
                    int[] iArr = new int[0];
                    keyObj.codes = iArr;
                    keyObj.icon = new KeyLabelDrawable2(keyObj, thaiTypeface, "", "", keyObj.width, keyObj.height, '\0', (byte) 0);
                }
            }
        }
        int c = keyObj.codes[0];
        return keyObj;
    }

    /**
     * Hook the Keyboard superclass calls once per key element while parsing the layout; the key
     * returned is the one stored for that element. Indexes 1 to 12 are delegated to the private
     * builders, and the two remaining paths are built inline here.
     */
    @Override
    public final Keyboard.Key createKeyFromXml(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
        // buildingIndex was set by withIndex during this keyboard's own constructor call, just
        // before the superclass began parsing, so every key of one layout sees the same value.
        switch (buildingIndex) {
            // Index-0 path, drawn with arabicTypeface. Its KeyLabelDrawable2 and KeyLabelDrawable
            // calls take no trailing arguments, unlike every private builder and the index-13
            // path.
            case 0: {
                // Same guard and switch layout as the private builders: shifted keys and keys with
                // no codes are returned as parsed, and only '.' and letters are remapped.
                PressableKey arabicKey = new PressableKey(res, parent, x, y, parser, 0);
                boolean enabledShift = isShifted();
                int[] m_keyCodes = arabicKey.codes;
                if (m_keyCodes != null && m_keyCodes.length > 0 && !enabledShift) {
                    int[] codes = arabicKey.codes;
                    String xt = null;
                    switch (codes[0]) {
                        case 46: xt = ",."; break;
                        case 65: xt = "\u0636\u064e"; break;
                        case 66: xt = "\u062d\u061b"; break;
                        case 67: xt = "\u0647"; break;
                        case 68: xt = "\u0634\u0650"; break;
                        case 69: xt = "3\u0663"; break;
                        case 70: xt = "\u0633\u064d"; break;
                        case 71: xt = "\u0626"; break;
                        case 72: xt = "\u0621"; break;
                        case 73: xt = "8\u0668"; break;
                        case 74: xt = "\u0624"; break;
                        case 75: xt = "\u0630"; break;
                        case 76: xt = "-"; break;
                        case 77: xt = "\u062f"; break;
                        case 78: xt = "\u062c"; break;
                        case 79: xt = "9\u0669"; break;
                        case 80: xt = "0\u0660"; break;
                        case 81: xt = "1\u0661"; break;
                        case 82: xt = "4\u0664"; break;
                        // Three characters, of which the second and third are equal; only the
                        // first two are used, giving codes {1589, 1611} (0x0635, 0x064B).
                        case 83: xt = "\u0635\u064b\u064b"; break;
                        case 84: xt = "5\u0665"; break;
                        case 85: xt = "7\u0667"; break;
                        case 86: xt = "\u062e"; break;
                        case 87: xt = "2\u0662"; break;
                        case 88: xt = "\\"; break;
                        case 89: xt = "6\u0666"; break;
                        case 90: xt = "="; break;
                        case 97: xt = "\u064a"; break;
                        case 98: xt = "\u0648,"; break;
                        case 99: xt = "\u0649\u0622"; break;
                        // 'd' (100) sends {1604, 65528}: the first is 0x0644, the main label,
                        // while the secondary label is the transliterator's output for a
                        // two-character input and 65528 goes out in its place. This call needs the
                        // transliterator created by loadAssets.
                        case 100:
                            arabicKey.label = null;
                            arabicKey.codes = new int[]{1604, 65528};
                            arabicKey.icon = new KeyLabelDrawable2(arabicKey, arabicTypeface, "\u0644", transliterator.transliterate("\u0644\u0623"), arabicKey.width, arabicKey.height);
                            break;
                        case 101: xt = "\u0641"; break;
                        case 102: xt = "\u0627\u0623"; break;
                        case 103: xt = "\u062a\u0640"; break;
                        case 104: xt = "\u0646\u060c"; break;
                        case 105: xt = "\u062d\u061b"; break;
                        case 106: xt = "\u0645"; break;
                        case 107: xt = "\u0643"; break;
                        case 108: xt = "\u0637"; break;
                        case 109: xt = "\u0638\u061f"; break;
                        case 110: xt = "\u0632."; break;
                        case 111: xt = "\u062c"; break;
                        case 112: xt = "\u062f"; break;
                        case 113: xt = "\u062b\u064f"; break;
                        case 114: xt = "\u063a\u0625"; break;
                        case 115: xt = "\u0628"; break;
                        case 116: xt = "\u0639"; break;
                        case 117: xt = "\u062e"; break;
                        case 118: xt = "\u0629"; break;
                        case 119: xt = "\u0642\u064c"; break;
                        // 'x' (120) sends two code numbers, 65529 and 65530, and both labels come
                        // from the transliterator, so none of its labels' characters is sent
                        // directly.
                        case 120:
                            arabicKey.label = null;
                            arabicKey.codes = new int[]{65529, 65530};
                            arabicKey.icon = new KeyLabelDrawable2(arabicKey, arabicTypeface, transliterator.transliterate("\u0644\u0627"), transliterator.transliterate("\u0644\u0622"), arabicKey.width, arabicKey.height);
                            break;
                        case 121: xt = "\u0647"; break;
                        case 122: xt = "\u0631"; break;
                        // Generic handling with WrappedIcon index 0 for codes outside the table.
                        default:
                            if (arabicKey.icon == null) {
                                String text = arabicKey.codes.length > 0 ? arabicKey.label.toString() : "";
                                arabicKey.label = null;
                                arabicKey.icon = new KeyLabelDrawable(arabicKey, text, arabicKey.width, arabicKey.height);
                            } else {
                                arabicKey.label = null;
                                arabicKey.icon = new WrappedIcon(arabicKey.icon, 0);
                            }
                            break;
                    }
                    // Same conversion as the private table builders, drawing the raw characters
                    // with arabicTypeface; 'G' (71) with one character sends {1574}, and 'a' (97)
                    // sends {1610}.
                    if (xt != null) {
                        arabicKey.label = null;
                        if (xt.length() == 1) {
                            arabicKey.codes = new int[]{xt.charAt(0)};
                            arabicKey.icon = new KeyLabelDrawable2(arabicKey, arabicTypeface, xt.substring(0, 1), "", arabicKey.width, arabicKey.height);
                        } else if (xt.length() >= 2) {
                            arabicKey.codes = new int[]{xt.charAt(0), xt.charAt(1)};
                            arabicKey.icon = new KeyLabelDrawable2(arabicKey, arabicTypeface, xt.substring(0, 1), xt.substring(1, 2), arabicKey.width, arabicKey.height);
                        } else {
                            int[] iArr = new int[0];
                            arabicKey.codes = iArr;
                            arabicKey.icon = new KeyLabelDrawable2(arabicKey, arabicTypeface, "", "", arabicKey.width, arabicKey.height);
                        }
                    }
                }
                int c = arabicKey.codes[0];
                return arabicKey;
            }
            // Indexes 1 to 12 go to the private builders with the same arguments.
            case 1:
                return buildBengaliKey(res, parent, x, y, parser);
            case 2:
                return buildGujaratiKey(res, parent, x, y, parser);
            case 3:
                return buildDevanagariKey(res, parent, x, y, parser);
            case 4:
                return buildKannadaKey(res, parent, x, y, parser);
            case 5:
                return buildKhmerKey(res, parent, x, y, parser);
            case 6:
                return buildMarathiKey(res, parent, x, y, parser);
            case 7:
                return buildMyanmarKey(res, parent, x, y, parser);
            case 8:
                return buildHindiKey(res, parent, x, y, parser);
            case 9:
                return buildGurmukhiKey(res, parent, x, y, parser);
            case 10:
                return buildTamilKey(res, parent, x, y, parser);
            case 11:
                return buildTeluguKey(res, parent, x, y, parser);
            case 12:
                return buildThaiKey(res, parent, x, y, parser);
            // Handles index 13 and any index not matched above, using urduTypeface; the
            // PressableKey and WrappedIcon both receive 13 whatever the actual index is.
            default: {
                PressableKey arabicKey2 = new PressableKey(res, parent, x, y, parser, 13);
                boolean enabledShift2 = isShifted();
                int[] m_keyCodes2 = arabicKey2.codes;
                if (m_keyCodes2 != null && m_keyCodes2.length > 0 && !enabledShift2) {
                    int[] codes2 = arabicKey2.codes;
                    switch (codes2[0]) {
                        // '.' sends {1548, 1748}, that is 0x060C and 0x06D4, matching its two
                        // labels.
                        case 46:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1548, 1748};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u060c", "\u06d4", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 65:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1575, 1570};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0627", "\u0622", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        // 'B' (66) and 'V' (86) are ASCII bracket pairs: {93, 123} for ']' and
                        // '{', and {91, 125} for '[' and '}'.
                        case 66:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{93, 123};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "]", "{", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 67:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1567};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u061f", "", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 68:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1740, 1610};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u06cc", "\u064a", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        // Each digit-carrying letter sends the same pair in upper and lower case:
                        // 'E' (69) and 'e' (101) both send {51, 35}, '3' and '#'.
                        case 69:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{51, 35};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "3", "#", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 70:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1563};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u061b", "", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 71:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1602};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0642", "", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 72:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1601};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0641", "", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 73:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{56, 40};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "8", "(", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 74:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1746, 1747};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u06d2", "\u06d3", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 75:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1587};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0633", "", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 76:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1588, 1572};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0634", "\u0624", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 77:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{96};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "`", "", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 78:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{39, 34};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "'", "\"", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 79:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{57, 41};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "9", ")", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 80:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{48, 126};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "0", "~", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 81:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{49, 33};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "1", "!", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 82:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{52, 1642};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "4", "\u066a", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 83:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1705, 1711};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u06a9", "\u06af", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 84:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{53, 94};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "5", "^", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 85:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{55, 1645};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "7", "\u066d", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 86:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{91, 125};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "[", "}", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 87:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{50, 64};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "2", "@", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 88:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1593};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0639", "", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 89:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{54, 1750};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "6", "\u06d6", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        case 90:
                            arabicKey2.label = null;
                            arabicKey2.codes = new int[]{1594, 1574};
                            arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u063a", "\u0626", arabicKey2.width, arabicKey2.height, '\0', '\0');
                            break;
                        default:
                            // Lower-case letters; any code that is neither '.' nor a letter goes
                            // to the inner default.
                            switch (codes2[0]) {
                                case 97:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1591, 1592};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0637", "\u0638", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 98:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1606, 1722};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0646", "\u06ba", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 99:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1608, 1586};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0648", "\u0632", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 100:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1726, 1584};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u06be", "\u0630", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 101:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{51, 35};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "3", "#", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 102:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1583, 1672};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u062f", "\u0688", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 103:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1657, 1579};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0679", "\u062b", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 104:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1662, 1617};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u067e", "\u0651", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 105:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{56, 40};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "8", "(", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 106:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1578, 1731};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u062a", "\u06c3", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 107:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1576, 1600};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0628", "\u0640", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 108:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1580, 1670};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u062c", "\u0686", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 109:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1729, 1569};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u06c1", "\u0621", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 110:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1604, 1730};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0644", "\u06c2", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 111:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{57, 41};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "9", ")", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 112:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{48, 126};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "0", "~", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 113:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{49, 33};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "1", "!", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 114:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{52, 1642};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "4", "\u066a", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 115:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1589, 1590};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0635", "\u0636", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 116:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{53, 94};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "5", "^", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 117:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{55, 1645};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "7", "\u066d", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 118:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1585, 1681};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0631", "\u0691", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 119:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{50, 64};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "2", "@", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 120:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1605, 1688};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u0645", "\u0698", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 121:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{54, 1750};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "6", "\u06d6", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                case 122:
                                    arabicKey2.label = null;
                                    arabicKey2.codes = new int[]{1581, 1582};
                                    arabicKey2.icon = new KeyLabelDrawable2(arabicKey2, urduTypeface, "\u062d", "\u062e", arabicKey2.width, arabicKey2.height, '\0', '\0');
                                    break;
                                // Generic handling with WrappedIcon index 13 and the trailing pair
                                // '\0' and 0; the break in each arm ends the inner switch, and the
                                // outer one ends with it since default is its last arm.
                                default:
                                    if (arabicKey2.icon == null) {
                                        String text2 = arabicKey2.codes.length > 0 ? arabicKey2.label.toString() : "";
                                        arabicKey2.label = null;
                                        arabicKey2.icon = new KeyLabelDrawable(arabicKey2, text2, arabicKey2.width, arabicKey2.height, '\0', 0);
                                        break;
                                    } else {
                                        arabicKey2.label = null;
                                        arabicKey2.icon = new WrappedIcon(arabicKey2.icon, 13);
                                        break;
                                    }
                            }
                    }
                }
                int c = arabicKey2.codes[0];
                return arabicKey2;
            }
        }
    }
}
