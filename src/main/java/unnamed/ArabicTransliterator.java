package unnamed;

/**
 * Script converter for Urdu and Persian text; the script font draws Unicode text, so it passes through.
 */
public class ArabicTransliterator extends Transliterator {
}
