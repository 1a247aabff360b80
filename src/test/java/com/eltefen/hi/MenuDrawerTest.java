/*
 * Exercises the main screen's toolbar menu, navigation drawer, back handling and start-up prompts
 * under Robolectric. Each test begins with start, which writes the start counter and prompt flags
 * to preferences and then launches the activity, so the prompt that appears depends on the count
 * reached at that launch. Drawer entries are found by their text, checked for contrast against the
 * drawer background and tapped. Results are read back from the displayed tab, the activity title,
 * the latest dialog or the queue of activities the app started, which nextStarted drains one
 * intent at a time.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.HostActivity;
import unnamed.PrefsNames;
import unnamed.StringRes;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MenuDrawerTest {

    /** Starts the app past the first-run dialog, at the given start count, with the given prompts already shown. */
    private static DictionaryActivity start(int startCount, boolean themeShown, boolean autostartShown)
            throws InterruptedException {
        // The counter is stored one below the wanted value because launching adds one: start(40)
        // yields appStartCount 40. The last popup id and the install-request flag are preset so
        // those prompts stay away. Only the listed keys are written, so other preferences, such as
        // the rating flag, carry over between calls within one test.
        PrefsNames.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putInt("KEY_LAST_SHOWN_POPUP_MESSAGE_ID", 5).putInt("KEY_APP_START_COUNTER", startCount - 1)
                .putBoolean("KEY_THEME_POPUP_SHOWN", themeShown)
                .putBoolean("KEY_IS_SHOWEN_AUTO_START_PERMISSION", autostartShown)
                .putBoolean("KEY_SHOWN_INSTALL_APP_REQUEST_V3", true).commit();
        // Clears remembered dialogs, so getLatestDialog afterwards refers only to this launch and
        // is null if the launch showed none.
        ShadowDialog.reset();
        return DictionaryActivityTest.launch();
    }

    private static void idle() {
        // Runs everything queued on the main looper, where clicks, drawer moves and dialogs do
        // their work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that the drawer entry reads clearly on the drawer's background (contrast at least 4.5). */
    private static void assertReadableOnDrawer(DictionaryActivity activity, TextView title) {
        // Contrast is (lighter + 0.05) / (darker + 0.05) over relative luminance: white text on
        // black gives 1.05 / 0.05 = 21, and equal colours give 1. The drawer background must be a
        // plain ColorDrawable, or the cast fails.
        float text = Color.luminance(title.getCurrentTextColor());
        float background = Color.luminance(((ColorDrawable) activity.navigationView.getBackground()).getColor());
        assertTrue((Math.max(text, background) + 0.05f) / (Math.min(text, background) + 0.05f) >= 4.5f);
    }

    /** Scrolls to the drawer entry with this title and taps it, as a user does. */
    static void tapDrawer(DictionaryActivity activity, int titleRes) {
        // The drawer is opened and idled first so its entries are laid out and can be found by
        // text.
        activity.drawerLayout.openDrawer(android.view.Gravity.START);
        idle();
        ArrayList<View> found = new ArrayList<>();
        activity.navigationView.findViewsWithText(found, activity.getString(titleRes), View.FIND_VIEWS_WITH_TEXT);
        // The first view carrying the title text is used; with no match, get(0) throws and the
        // test fails.
        View entry = found.get(0);
        assertReadableOnDrawer(activity, (TextView) entry);
        // The user scrolls the drawer to the entry.
        entry.requestRectangleOnScreen(new android.graphics.Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        idle();
        DictionaryActivityTest.tap(entry);
        idle();
        // Every drawer action is also required to close the drawer.
        assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
    }

    private static Intent nextStarted(DictionaryActivity activity) {
        // Robolectric removes the intent it returns, so successive calls walk through the started
        // activities in order and give null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog latestAlert() {
        // The cast assumes the most recent dialog is an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void press(AlertDialog dialog, int which) {
        // The click alone does not finish the work; idle runs whatever the button's handler
        // queued.
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void optionsMenuSwitchesTabsSharesAndOpensTheFaq() throws Exception {
        DictionaryActivity activity = start(1, true, true);
        Menu menu = ((Toolbar) activity.findViewById(ViewIds.toolbar)).getMenu();
        // The FAQ and remove-ads items are present and the ad privacy item is absent; the FAQ
        // asset that the item opens must also exist.
        assertNotNull(menu.findItem(ViewIds.mi_faq));
        assertNotNull(menu.findItem(ViewIds.mi_remove_ads));
        assertNull(menu.findItem(ViewIds.mi_ad_privacy_settings));
        assertTrue(Arrays.asList(activity.getAssets().list("faq")).contains("hi.htm"));

        // History is index 2 of the tab flipper, and choosing it also sets the title and checks
        // the matching drawer entry.
        menu.performIdentifierAction(ViewIds.mi_history, 0);
        assertEquals(2, activity.tabContent.getDisplayedChild());
        assertEquals(activity.getString(StringRes.history), activity.getTitle().toString());
        assertTrue(activity.navigationView.getMenu().findItem(ViewIds.nav_history).isChecked());

        menu.performIdentifierAction(ViewIds.mi_share, 0);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the sharing message with the app's package filled in.
        assertEquals(String.format(activity.getString(StringRes.sharing_message), "com.eltefen.hi"),
                send.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(ViewIds.mi_faq, 0);
        Intent faq = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ page is loaded from the packaged asset through WebViewActivity.
        assertEquals("file:///android_asset/faq/hi.htm", faq.getStringExtra("URL"));

        menu.performIdentifierAction(ViewIds.mi_rate, 0);
        AlertDialog rating = latestAlert();
        assertEquals(activity.getString(StringRes.rating_request), message(rating));
        // The neutral button turns rating off without opening the store: the next started
        // activity, if there is one, is not a VIEW intent.
        press(rating, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(activity.prefs.getBoolean("KEY_RATING_ENABLED", true));
        Intent last = nextStarted(activity);
        assertTrue(last == null || !Intent.ACTION_VIEW.equals(last.getAction()));
    }

    @Test
    public void drawerSwitchesTabsAndOpensSettingsScreens() throws Exception {
        DictionaryActivity activity = start(1, true, true);
        // With the default build manufacturer, the autostart entry stays hidden.
        assertFalse(activity.navigationView.getMenu().findItem(ViewIds.nav_autostart_settings).isVisible());

        tapDrawer(activity, StringRes.add_or_edit_words);
        // Add or edit words is tab index 5.
        assertEquals(5, activity.tabContent.getDisplayedChild());
        assertEquals(activity.getString(StringRes.add_or_edit_words), activity.getTitle().toString());

        tapDrawer(activity, R.string.tts_settings);
        assertEquals("com.android.settings.TTS_SETTINGS", nextStarted(activity).getAction());

        tapDrawer(activity, R.string.theme);
        Intent themes = nextStarted(activity);
        assertEquals(ThemesActivity.class.getName(), themes.getComponent().getClassName());
        // The default passed is true, so false here shows that the drawer sets IS_AUTOMATIC to
        // false, unlike the start-up prompt.
        assertFalse(themes.getBooleanExtra("IS_AUTOMATIC", true));

        tapDrawer(activity, R.string.app_settings);
        Intent details = nextStarted(activity);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // The details screen is opened for this app's own package.
        assertEquals("package:com.eltefen.hi", details.getDataString());
    }

    @Test
    public void drawerShowsFeedbackCopyrightDisclaimerAndAbout() throws Exception {
        DictionaryActivity activity = start(1, true, true);

        tapDrawer(activity, R.string.email_me);
        AlertDialog feedback = latestAlert();
        assertEquals(activity.getString(StringRes.email_message), message(feedback));
        // Positive opens an e-mail app through a bare mailto: URI, while the negative answer opens
        // WebViewActivity instead.
        press(feedback, DialogInterface.BUTTON_POSITIVE);
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        tapDrawer(activity, R.string.email_me);
        press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(WebViewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        tapDrawer(activity, R.string.copyright);
        assertEquals(String.format(activity.getString(StringRes.copyright_text), "EXAMPLE-STUDIO", "EXAMPLE-STUDIO"),
                message(latestAlert()));
        tapDrawer(activity, R.string.disclaimer);
        assertEquals(activity.getString(StringRes.disclaimer_text), message(latestAlert()));

        tapDrawer(activity, R.string.about);
        // About is a custom dialog, not an AlertDialog, so it is read through ShadowDialog and its
        // own views; its positive button dismisses it.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.about_text),
                ((TextView) about.findViewById(ViewIds.tv_message)).getText().toString());
        about.findViewById(ViewIds.button_positive).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void ratingIsOfferedAtStart20AndYesOpensTheStorePage() throws Exception {
        // Launch number 20 shows the rating prompt during start-up.
        DictionaryActivity activity = start(20, true, true);
        AlertDialog rating = latestAlert();
        assertEquals(activity.getString(StringRes.rating_request), message(rating));
        press(rating, DialogInterface.BUTTON_POSITIVE);
        Intent store = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.eltefen.hi", store.getDataString());
        // Answering yes also turns rating off.
        assertFalse(activity.prefs.getBoolean("KEY_RATING_ENABLED", true));

        // Rated: start 40 asks no more.
        DictionaryActivity again = start(40, true, true);
        // start leaves KEY_RATING_ENABLED alone, so the false stored above keeps the prompt away,
        // while the count still advances to 40.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(40, again.appStartCount);
    }

    @Test
    public void startupPromptsThemeOnceAutostartOnNamedMakersOtherAppAfter15() throws Exception {
        DictionaryActivity activity = start(2, false, true);
        Intent themes = null;
        // The theme screen may start after launch returns, so the loop idles and sleeps up to 100
        // times 20 ms, about two seconds, passing over intents that name no component.
        for (int i = 0; i < 100 && (themes == null || themes.getComponent() == null); i++) {
            idle();
            Thread.sleep(20);
            themes = nextStarted(activity);
        }
        assertEquals(ThemesActivity.class.getName(), themes.getComponent().getClassName());
        // The default here is false, so true shows that the start-up path marks the opening as
        // automatic; the shown flag is then stored so the prompt comes only once.
        assertTrue(themes.getBooleanExtra("IS_AUTOMATIC", false));
        assertTrue(activity.prefs.getBoolean("KEY_THEME_POPUP_SHOWN", false));

        // With this manufacturer set and the autostart prompt not yet shown, launch 3 shows the
        // autostart entry and prompt, and yes opens that maker's own settings package.
        ShadowBuild.setManufacturer("xiaomi");
        activity = start(3, true, false);
        assertTrue(activity.navigationView.getMenu().findItem(ViewIds.nav_autostart_settings).isVisible());
        AlertDialog autostart = latestAlert();
        assertEquals(activity.getString(StringRes.allow_autostart), message(autostart));
        press(autostart, DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.miui.securitycenter", nextStarted(activity).getComponent().getPackageName());

        SharedPreferences prefs = PrefsNames.getPrefs(activity);
        // The install request is re-enabled, but at start 4 it is still not asked for and the flag
        // stays false.
        prefs.edit().putBoolean("KEY_SHOWN_INSTALL_APP_REQUEST_V3", false).commit();
        activity = DictionaryActivityTest.launch();
        assertEquals(4, activity.appStartCount);
        assertFalse(prefs.getBoolean("KEY_SHOWN_INSTALL_APP_REQUEST_V3", false));
        // Counter 14 makes the next launch start 15, where the prompt for the other app appears;
        // reset drops the earlier dialogs so latestAlert finds it.
        prefs.edit().putInt("KEY_APP_START_COUNTER", 14).commit();
        ShadowDialog.reset();
        activity = DictionaryActivityTest.launch();
        AlertDialog install = latestAlert();
        assertEquals(activity.getString(StringRes.request_another_app_install_body), message(install));
        press(install, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.innovative.vocabmaster", nextStarted(activity).getDataString());
    }

    @Test
    public void backClosesTheDrawerPopsAPanelGoesHomeAndLeavesFromHome() throws Exception {
        DictionaryActivity activity = start(1, true, true);
        // Back with the drawer open only closes the drawer.
        activity.drawerLayout.openDrawer(android.view.Gravity.START);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));

        tapDrawer(activity, StringRes.games);
        // Games is tab 3. Its HostActivity keeps a stack of panels, and the score button pushes a
        // second one.
        HostActivity games = (HostActivity) activity.tabStates.get(3);
        activity.tabContent.findViewById(ViewIds.button_score).performClick();
        idle();
        assertEquals(2, games.stack.size());
        // Back pops that panel and stays on the games tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, games.stack.size());
        assertEquals(3, activity.tabContent.getDisplayedChild());

        // With one panel left, back returns to the home tab instead of leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, activity.tabContent.getDisplayedChild());
        assertTrue(activity.navigationView.getMenu().findItem(ViewIds.nav_home).isChecked());
        assertFalse(activity.isFinishing());

        // Only back from the home tab finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
