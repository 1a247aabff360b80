package unnamed;

/**
 * One tile of the theme grid: the theme's index (ThemeUtils.colors).
 */
public final class ThemeItem {
    public final int index;

    public ThemeItem(int index) {
        this.index = index;
    }
}
