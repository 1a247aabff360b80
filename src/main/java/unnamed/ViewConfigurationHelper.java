/*
 * Forwards to ViewConfiguration for the scaled hover slop and for whether menu shortcuts show when
 * a keyboard is present; both are newer platform methods, so callers must check the platform level
 * first.
 */
package unnamed;

import android.view.ViewConfiguration;

/**
 * Static wrappers around {@link ViewConfiguration} calls.
 */
public abstract class ViewConfigurationHelper {

    public static int getHoverSlop(ViewConfiguration configuration) {
        return configuration.getScaledHoverSlop();
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration configuration) {
        return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
