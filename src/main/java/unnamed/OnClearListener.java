package unnamed;

/**
 * Told when the clear icon of a ClearableEditText is tapped.
 */
public interface OnClearListener {
    void onClear();
}
