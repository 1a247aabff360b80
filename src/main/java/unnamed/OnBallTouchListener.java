package unnamed;

/**
 * Listener given to LetterSortBouncingBallView. The view casts it back to CompatHelper, whose
 * delegate is the LetterSortController.
 */
public interface OnBallTouchListener {
}
