package unnamed;

/**
 * Listener given to LetterSortStaticView. The view casts it back to TaggedWrapper, whose payload
 * is the DictionaryTestScreen.
 */
public interface OnSlotTouchListener {
}
