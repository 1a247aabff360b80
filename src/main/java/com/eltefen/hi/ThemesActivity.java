/*
 * Shows the theme picker grid through ThemeGridAdapter and colours the title, status bar and
 * window background to match the saved theme. When opened with IS_AUTOMATIC set, it also shows a
 * blinking alert message.
 */
package com.eltefen.hi;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import unnamed.AppUtils;
import unnamed.ColorIds;
import unnamed.LayoutIds;
import unnamed.PrefsNames;
import unnamed.StringRes;
import unnamed.ThemeGridAdapter;
import unnamed.ThemeUtils;
import unnamed.ViewIds;

public class ThemesActivity extends ComponentActivity {
    /**
     * Read from the IS_AUTOMATIC intent extra, false when absent.
     */
    public boolean isAutomatic;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            isAutomatic = getIntent().getBooleanExtra("IS_AUTOMATIC", false);
            setContentView(LayoutIds.themes);
            GridView gv = findViewById(ViewIds.grid_view);
            gv.setAdapter(new ThemeGridAdapter(this, this));
            TextView textView = findViewById(ViewIds.tv_title);

            int[] themes = ThemeUtils.colors;
            SharedPreferences prefs = getSharedPreferences(PrefsNames.getPrefsName(this), Context.MODE_PRIVATE);
            int index = ThemeUtils.getThemeIndex(this, prefs);
            boolean isLightTheme = ThemeUtils.isLightTheme(this, index);

            // A light theme gets black title text on a white status bar and background; a dark
            // theme gets white text on black.
            if (isLightTheme) {
                textView.setTextColor(Color.BLACK);
                ThemeUtils.setStatusBarTheme(this, getWindow(), ColorIds.white);
                View rootView = getWindow().getDecorView().getRootView();
                rootView.setBackgroundResource(ColorIds.white);
            } else {
                textView.setTextColor(Color.WHITE);
                ThemeUtils.setStatusBarTheme(this, getWindow(), ColorIds.black);
                View rootView = getWindow().getDecorView().getRootView();
                rootView.setBackgroundResource(ColorIds.black);
            }

            if (isAutomatic) {
                TextView tv = findViewById(ViewIds.tv_message);
                // The alert text is red on the light theme and blue on the dark one, and the
                // string resource is parsed as HTML.
                tv.setTextColor(isLightTheme ? Color.RED : Color.BLUE);
                String txt = getString(StringRes.theme_alert);
                tv.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));

                // The alpha fades between 1.0 and 0.1, with each pass taking 500 ms; a repeat
                // count of 10 gives 11 passes, about 5.5 seconds, and REVERSE makes every other
                // pass fade back in.
                Animation startAnimation = new AlphaAnimation(1.0f, 0.1f);
                startAnimation.setDuration(500);
                startAnimation.setInterpolator(new LinearInterpolator());
                startAnimation.setRepeatCount(10);
                startAnimation.setRepeatMode(Animation.REVERSE);
                tv.startAnimation(startAnimation);
                tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
