/*
 * Robolectric tests of how DictionaryActivity handles ads, the remove-ads purchase and the
 * minimum-version check. Each test launches the activity through DictionaryActivityTest.launch and
 * then reads its fields, preferences, dialogs and toasts. setUp seeds the preferences so the
 * first-run prompts are already past, and it empties the static BillingClient.purchases list that
 * the tests fill before a store query. tearDown empties that list again, clears the
 * content.download.url property and stops any loopback server. The version tests start that server
 * through serveVersion, and background work is awaited by idling the main looper between short
 * sleeps.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Api;
import unnamed.BillingClient;
import unnamed.PrefsNames;
import unnamed.ProductParams;
import unnamed.SettingsKeys;
import unnamed.StringRes;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AdsPurchaseTest {
    /**
     * The app's own preferences from PrefsNames.getPrefs, seeded in setUp and read back by the
     * assertions.
     */
    private SharedPreferences prefs;
    /**
     * Null unless serveVersion ran, which is why tearDown checks it before stopping.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        prefs = PrefsNames.getPrefs(RuntimeEnvironment.getApplication());
        // past the first-run prompts, so onCreate starts consent and ads; the banner kind is fixed
        prefs.edit().putBoolean("KEY_THEME_POPUP_SHOWN", true).putInt("KEY_LAST_SHOWN_POPUP_MESSAGE_ID", 5)
                .putBoolean("KEY_WAS_LAST_SHOWN_AD_NATIVE", false).commit();
        // The list is static, so it is cleared before and after each test; otherwise purchases
        // added by one test could reach the next test's store query.
        BillingClient.purchases.clear();
    }

    @After
    public void tearDown() {
        BillingClient.purchases.clear();
        // serveVersion sets this property, and clearing it keeps later launches from using a port
        // that has already been stopped.
        System.clearProperty("content.download.url");
        if (server != null) {
            // A delay of 0 stops the server at once instead of waiting for exchanges that are
            // still open.
            server.stop(0);
        }
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so tasks posted to it, including results
        // handed back by background work, run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdView banner(DictionaryActivity activity) {
        return activity.findViewById(ViewIds.banner_ad_view);
    }

    private static boolean hasRemoveAdsMenuItem(DictionaryActivity activity) {
        // A new off-screen menu is filled on every call, so the result reflects what
        // onCreateOptionsMenu decides for the activity's current state.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(ViewIds.mi_remove_ads) != null;
    }

    private static Purchase purchase(int state) throws Exception {
        // Builds the Purchase from the JSON form that the billing library parses; only
        // purchaseState varies between tests, and the purchase always starts unacknowledged.
        return new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":false}");
    }

    @Test
    public void onlineAndNotPurchasedShowsTheBannerAndTheAdNoticeOnceFromTheSecondStart() throws Exception {
        DictionaryActivity first = DictionaryActivityTest.launch();
        assertNotNull(first.consentManager);
        // The ad manager must hold the same container and banner views that the layout inflated,
        // not copies of them.
        assertSame(first.findViewById(ViewIds.layout_ad), first.adManager.bannerContainer);
        assertSame(banner(first), first.adManager.bannerAdView);
        assertTrue(banner(first).isShown());
        assertNotNull(banner(first).request);
        // no notice at the first start: back exits
        first.finish();
        // At the first start no notice intercepts finish, so the activity really finishes.
        assertTrue(first.isFinishing());

        // Resetting makes getLatestAlertDialog report only dialogs raised by the second launch.
        ShadowAlertDialog.reset();
        DictionaryActivity second = DictionaryActivityTest.launch();
        // From the second start, finish is intercepted: the ad notice shows and the activity keeps
        // running until the notice is accepted, after which a second finish goes through.
        second.finish();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(second.getString(StringRes.ad_confession), shadowOf(notice).getMessage().toString());
        assertFalse(second.isFinishing());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        second.finish();
        assertTrue(second.isFinishing());
    }

    @Test
    public void offlineNoConsentAndNoBanner() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device offline: no ad manager is created and the banner
        // never receives a request.
        shadowOf(cm).setActiveNetworkInfo(null);
        DictionaryActivity activity = DictionaryActivityTest.launch();
        assertNull(activity.adManager);
        assertNull(banner(activity).request);
    }

    @Test
    public void removeAdsStartsTheUnpaidFlowAndAPendingPurchaseShowsTheMessage() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        shadowOf(activity).clickMenuItem(ViewIds.mi_remove_ads);
        idle();
        // flowParams is cast to Api, whose first field holds the product list; its first entry
        // must be the remove_ads product.
        Api flow = (Api) activity.billingClient.flowParams;
        assertEquals("remove_ads", ((ProductParams) ((List) flow.first).get(0)).details.productId);
        // Starting the purchase flow alone sets no flag, so the banner and the menu item stay.
        assertFalse(prefs.getBoolean(SettingsKeys.REMOVE_ADS_KEY, false));
        assertTrue(activity.adManager.bannerContainer.isShown());
        assertTrue(hasRemoveAdsMenuItem(activity));

        // A purchase in state 4, which the app answers with the pending toast without setting the
        // remove-ads flag.
        BillingClient.purchases.add(purchase(4));
        shadowOf(activity).clickMenuItem(ViewIds.mi_remove_ads);
        idle();
        assertEquals(activity.getString(StringRes.purchase_pending), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean(SettingsKeys.REMOVE_ADS_KEY, false));
    }

    @Test
    public void aPaidPurchaseRemovesTheAdsUntilTheStoreNoLongerHasIt() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        // A purchase in state 1 counts as paid, so choosing the drawer item sets the flag and
        // hides the banner, the drawer item and the menu item.
        BillingClient.purchases.add(purchase(1));
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ViewIds.nav_remove_ads));
        idle();
        assertTrue(prefs.getBoolean("cmVtb3ZlX2Fkcw==\n", false));
        assertEquals(View.GONE, activity.adManager.bannerContainer.getVisibility());
        assertFalse(activity.navigationView.getMenu().findItem(ViewIds.nav_remove_ads).isVisible());
        assertFalse(hasRemoveAdsMenuItem(activity));

        // a later start whose store query finds nothing clears the flag
        BillingClient.purchases.clear();
        DictionaryActivityTest.launch();
        assertFalse(prefs.getBoolean(SettingsKeys.REMOVE_ADS_KEY, false));
    }

    @Test
    public void adFreeTimeKeepsAdsAwayUntilItPasses() throws Exception {
        // Ad-free until one hour from now (3600000 ms), so the launch makes no banner request.
        prefs.edit().putLong("KEY_AD_FREE_TIME", System.currentTimeMillis() + 3600000L).commit();
        DictionaryActivity activity = DictionaryActivityTest.launch();
        assertNull(banner(activity).request);

        // One second in the past means the ad-free time has run out, so the next launch requests a
        // banner.
        prefs.edit().putLong("KEY_AD_FREE_TIME", System.currentTimeMillis() - 1000L).commit();
        DictionaryActivity later = DictionaryActivityTest.launch();
        assertNotNull(banner(later).request);
        // earning ad-free time while ads show hides them at once
        prefs.edit().putLong("KEY_AD_FREE_TIME", System.currentTimeMillis() + 3600000L).commit();
        idle();
        assertEquals(View.GONE, later.adManager.bannerContainer.getVisibility());
    }

    private AtomicInteger serveVersion(int minVersion) throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress
        // for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.json", exchange -> {
            hits.incrementAndGet();
            // The body is {"min_code_version":N}; its exact length goes into sendResponseHeaders
            // before the bytes are written.
            byte[] body = ("{\"min_code_version\":" + minVersion + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app's download base URL, ending in a slash; the handler above answers the
        // version.json path under it.
        System.setProperty("content.download.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return hits;
    }

    @Test
    public void aHigherMinimumVersionShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        serveVersion(402);
        // The last check was 31 days ago (31 × 86400000 ms), beyond 30 days, so this launch
        // fetches the version file.
        prefs.edit().putLong("KEY_VERSION_CHECKING_LAST_TIME", System.currentTimeMillis() - 31L * 86400000L).commit();
        DictionaryActivity activity = DictionaryActivityTest.launch();
        AlertDialog dialog = null;
        // The fetch runs off the main thread, so this polls up to 200 times, idling and sleeping
        // 20 ms each time, for about four seconds, until the update dialog appears.
        for (int i = 0; i < 200 && dialog == null; i++) {
            idle();
            Thread.sleep(20);
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && activity.getString(StringRes.please_use_latest_version)
                    .equals(String.valueOf(shadowOf(latest).getMessage()))) {
                dialog = latest;
            }
        }
        assertNotNull(dialog);
        // The fetched minimum is stored in the preferences.
        assertEquals(402, prefs.getInt("KEY_MIN_CODE_VERSION", 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.eltefen.hi", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVersionIsCheckedAtMostEvery30Days() throws Exception {
        AtomicInteger hits = serveVersion(402);
        // The last check was 29 days ago, inside the 30-day interval, so no request should be
        // made.
        prefs.edit().putLong("KEY_VERSION_CHECKING_LAST_TIME", System.currentTimeMillis() - 29L * 86400000L).commit();
        DictionaryActivityTest.launch();
        // The pause gives a stray request time to reach the server before the hits are counted.
        Thread.sleep(200);
        idle();
        assertEquals(0, hits.get());
        // Asking with the default 1 shows the key was never written; a stored value from a fetch
        // would have been 402.
        assertEquals(1, prefs.getInt("KEY_MIN_CODE_VERSION", 1));
    }
}
