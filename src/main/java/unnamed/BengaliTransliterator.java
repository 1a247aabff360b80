package unnamed;

/**
 * Script converter for Bengali text; the script font draws Unicode text, so it passes through.
 */
public class BengaliTransliterator extends Transliterator {
}
