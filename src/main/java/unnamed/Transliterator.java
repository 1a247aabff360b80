package unnamed;

/**
 * Maps the other language's text to what the script font (assets/typeface.ttf) draws. The
 * bundled font draws Unicode text of the script, so the text passes through as it is.
 */
public class Transliterator {

    public String transliterate(String text) {
        return text;
    }
}
