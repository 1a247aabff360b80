package unnamed;

import android.content.Context;

/**
 * Colours of the result list for a theme: light or dark, title, link, group and row backgrounds,
 * and the divider under an open group (shown with the indicator, not in the wide layout).
 */
public final class ThemeColors {
	public final boolean isDark, showIndicator;
	public final int titleColor, linkColor, groupColor, childColor, dividerRes;

	public ThemeColors( Context context, int theme, boolean wide ) {
		isDark = !ThemeUtils.isLightTheme( context, theme );
		showIndicator = !wide;
		titleColor = isDark ? 0xFFE5EBF7 : 0xFF262B3F;
		linkColor = isDark ? 0xFFBFD4FF : 0xFF1A3F8F;
		groupColor = isDark ? 0xFF2B2F3A : 0xFFE8EEF8;
		childColor = isDark ? 0xFF22252E : 0xFFFFFFFF;
		dividerRes = android.R.color.darker_gray;
	}
}
