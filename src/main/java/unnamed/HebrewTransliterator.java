package unnamed;

/**
 * Script converter for Hebrew text; the script font draws Unicode text, so it passes through.
 */
public class HebrewTransliterator extends Transliterator {
}
