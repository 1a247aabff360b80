package unnamed;

/**
 * Listener kept by LatinKeyboardView. The view casts it back to CompatHelper, whose delegate is
 * the KeyboardHelper.
 */
public interface OnConfigurationChangeListener {
}
