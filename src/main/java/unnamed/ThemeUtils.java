package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

/**
 * The app's 30 themes. The chosen index is stored as KEY_BACKGROUND_INDEX_20. Themes 0, 14, 16,
 * 18, 20 and 22 are dark; the others are light (black text). Themes 14 to 29 have colour sets of
 * their own, 0 to 13 share the default one.
 */
public final class ThemeUtils {

    /** Toolbar and status bar colour resource of each theme, by index. */
    public static final int[] colors = {
            ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg,
            ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg,
            ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg,
            ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg,
            ColorIds.default_title_icon_bg, ColorIds.default_title_icon_bg,
            ColorIds.dp1_title_icon_bg, ColorIds.lp1_title_icon_bg, ColorIds.dp2_title_icon_bg,
            ColorIds.lp2_title_icon_bg, ColorIds.dark1_title_icon_bg, ColorIds.light1_title_icon_bg,
            ColorIds.dark2_title_icon_bg, ColorIds.light2_title_icon_bg, ColorIds.dark3_title_icon_bg,
            ColorIds.light3_title_icon_bg, ColorIds.light4_title_icon_bg, ColorIds.light5_title_icon_bg,
            ColorIds.light6_title_icon_bg, ColorIds.light7_title_icon_bg, ColorIds.light8_title_icon_bg,
            ColorIds.light9_title_icon_bg};

    /**
     * The stored theme (default 0). With KEY_FORCE_DARK_NIGHT_MODE on (default) and the system in
     * night mode a light theme gives way to the dark theme 0.
     */
    public static int getThemeIndex(Context context, SharedPreferences prefs) {
        int index = prefs.getInt("KEY_BACKGROUND_INDEX_20", 0);
        if (index < 0 || index >= colors.length) {
            index = 0;
        }
        boolean night = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (night && prefs.getBoolean("KEY_FORCE_DARK_NIGHT_MODE", true) && isLightTheme(context, index)) {
            index = 0;
        }
        return index;
    }

    public static boolean isLightTheme(Context context, int themeIndex) {
        switch (themeIndex) {
            case 0:
            case 14:
            case 16:
            case 18:
            case 20:
            case 22:
                return false;
            default:
                return true;
        }
    }

    /** The window style; the app draws its own toolbar. */
    public static int getThemeResId(int themeIndex) {
        return isLightTheme(null, themeIndex) ? android.R.style.Theme_Material_Light_NoActionBar
                : android.R.style.Theme_Material_NoActionBar;
    }

    /** Background of the main screen. */
    public static int backgroundRes(int themeIndex) {
        return isLightTheme(null, themeIndex) ? ColorIds.white : ColorIds.black;
    }

    /** Colour resource of the stored theme (toolbar, status bar, pickers). */
    public static int getThemeColorId(Context context, SharedPreferences prefs) {
        return colors[getThemeIndex(context, prefs)];
    }

    /** Status bar in the colour resource, with dark icons over a light theme colour. */
    public static void setStatusBarTheme(Activity activity, Window window, int colorRes) {
        int color = ColorUtils.getColor(activity, colorRes);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(AppUtils.isBrightColor(color, 60)
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Toolbar, action bar and status bar in the theme colour; title in titleColor; drawer background and item titles. */
    public static void applyWindowTheme(Activity activity, Toolbar toolbar, ActionBar actionBar,
                                        NavigationView navigationView, Window window, int themeIndex,
                                        int titleColor) {
        int colorRes = colors[themeIndex];
        int color = ColorUtils.getColor(activity, colorRes);
        toolbar.setBackgroundColor(color);
        toolbar.setTitleTextColor(titleColor);
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        boolean light = isLightTheme(activity, themeIndex);
        navigationView.setBackgroundColor(ColorUtils.getColor(activity, light ? ColorIds.white : ColorIds.black));
        navigationView.setItemTextColor(ColorStateList.valueOf(ColorUtils.getColor(activity, light ? ColorIds.black : ColorIds.white)));
        setStatusBarTheme(activity, window, colorRes);
    }

    /** Text colour for the theme; withHint also colours the hint. */
    public static void applyEditTextTheme(Context context, EditText editText, int themeIndex, boolean withHint) {
        boolean light = isLightTheme(context, themeIndex);
        editText.setTextColor(ColorUtils.getColor(context,
                light ? ColorIds.edit_text_color_light_bg : ColorIds.edit_text_color_dark_bg));
        if (withHint) {
            editText.setHintTextColor(ColorUtils.getColor(context,
                    light ? ColorIds.edit_hints_color_light_bg : ColorIds.edit_hints_color_dark_bg));
        }
    }
}
