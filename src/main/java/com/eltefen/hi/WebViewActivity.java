/*
 * Opens the address from the URL intent extra in a WebView after applying the saved theme and
 * status-bar colour. The WebView has zoom controls and JavaScript on and file access off, and
 * loading goes through a UrlWebViewClient.
 */
package com.eltefen.hi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import unnamed.AppUtils;
import unnamed.LayoutIds;
import unnamed.PrefsNames;
import unnamed.ThemeUtils;
import unnamed.UrlWebViewClient;
import unnamed.ViewIds;

public class WebViewActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            SharedPreferences sharedPref = getSharedPreferences(PrefsNames.getPrefsName(this), Context.MODE_PRIVATE);
            int themeIndex = ThemeUtils.getThemeIndex(WebViewActivity.this, sharedPref);
            // The saved theme and status-bar colour are set before super.onCreate, so they take
            // effect when the window is created.
            setTheme(ThemeUtils.getThemeResId(themeIndex));
            int statusBarColor = ThemeUtils.getThemeColorId(WebViewActivity.this, sharedPref);
            ThemeUtils.setStatusBarTheme(this, getWindow(), statusBarColor);
            super.onCreate(savedInstanceState);
            setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            setContentView(LayoutIds.web_page);
            WebView webview = findViewById(ViewIds.web_view);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setJavaScriptEnabled(true);
            // These three settings stop the page from reading local files and stop file URLs from
            // reaching other files or origins.
            webview.getSettings().setAllowFileAccess(false);
            webview.getSettings().setAllowFileAccessFromFileURLs(false);
            webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            UrlWebViewClient client = new UrlWebViewClient();
            webview.setWebViewClient(client);
            // Any failure here, including in the setup above, is only logged and the activity
            // stays open.
            webview.loadUrl(getIntent().getStringExtra("URL"));
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }
}
