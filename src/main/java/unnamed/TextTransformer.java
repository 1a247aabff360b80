package unnamed;

/**
 * Script converter for Arabic-script text (ar, ps); the script font draws Unicode text, so it passes through.
 */
public class TextTransformer extends Transliterator {
}
