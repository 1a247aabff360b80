/*
 * Covers the app's background notification work: the status bar notification (id 134) and its
 * snooze actions, the word of the day (id 132), the refresh receiver and its alarm, the hourly
 * worker started at launch, and the weekly content download. The download tests run a local HTTP
 * server over a temporary folder, point the app at it through a system property and record each
 * requested path, so the order of requests can be asserted. Work done on background threads is
 * awaited with waitFor, which keeps idling the main looper so results posted back to it are
 * delivered.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppUtils;
import unnamed.PrefsNames;

@RunWith(RobolectricTestRunner.class)
public class NotificationsWorkerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private NotificationManager nm;
    private SharedPreferences prefs;
    private HttpServer server;
    /**
     * Holds the paths requested from the local server, in arrival order; the server handler runs
     * on its own threads, so writes are synchronized.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        prefs = PrefsNames.getPrefs(app);
    }

    @After
    public void tearDown() {
        // Clears the download base set by serve and stops the server, so neither leaks into the
        // next test.
        System.clearProperty("content.download.url");
        if (server != null) {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 20 ms sleeps, about four seconds, idling the main looper each
        // round, and a last idle runs whatever the final round posted. It returns quietly on
        // timeout, leaving the caller's asserts to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent savedIntent(android.app.PendingIntent pendingIntent) {
        // Robolectric keeps the intent each PendingIntent was built from, so its action and target
        // can be checked.
        return shadowOf(pendingIntent).getSavedIntent();
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void statusBarNotificationShowsWithItsActionsAndSearchesTheClipboard() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        // Launching posts the status bar notification, id 134.
        Notification n = shadowOf(nm).getNotification(134);
        assertNotNull(n);
        String[] titles = new String[n.actions.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = n.actions[i].title.toString();
            // Each action's intent carries its own title as its action and goes to
            // NotificationReceiver, the same strings that the receiver's tests send.
            Intent snooze = savedIntent(n.actions[i].actionIntent);
            assertEquals(titles[i], snooze.getAction());
            assertEquals(NotificationReceiver.class.getName(), snooze.getComponent().getClassName());
        }
        assertArrayEquals(new String[]{"3 hours", "24 hours", "48 hours"}, titles);

        Intent search = savedIntent(n.contentIntent);
        assertEquals(Intent.ACTION_SEND, search.getAction());
        // Tapping the notification sends ACTION_SEND with the flag extra. With water on the
        // clipboard, the activity puts that text into the search box.
        assertTrue(search.getBooleanExtra("KEY_IS_DEAULT_NOTIFICATION", false));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "water"));
        activity.onNewIntent(search);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("water", DictionaryActivityTest.homePanel(activity).inputText.getText().toString());
    }

    @Test
    public void statusBarNotificationIsNotShownWhileSnoozedOrSwitchedOff() throws Exception {
        DictionaryActivityTest.launch();
        Notification n = shadowOf(nm).getNotification(134);
        // Snoozed until one hour, 3,600,000 ms, from now.
        prefs.edit().putLong("KEY_NOTIFICATION_REMOVED_UNTIL", System.currentTimeMillis() + 3600_000L).commit();
        // The dismiss intent is sent, and while the notification is snoozed, no notification 134
        // is left posted.
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(134));

        // With the snooze removed but the bar icon setting off, dismissing also leaves none.
        prefs.edit().remove("KEY_NOTIFICATION_REMOVED_UNTIL").putBoolean("SHOW_ICON_ON_NOTIF_BAR", false).commit();
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(134));
    }

    @Test
    public void wordOfTheDayShowsWhenDueAndOpensTheWord() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        // 132 is cancelled so the wait below sees only a newly posted word of the day.
        nm.cancel(132);
        // The due time is minute 0 of the current hour, which has already passed, and the last
        // shown time is 0, so the word is due now.
        prefs.edit().putBoolean("KEY_SHOW_WORD_OF_THE_DAY", true).putLong("KEY_LAST_WORD_OF_THE_DAY_TIME", 0)
                .putInt("KEY_WORD_OF_THE_DAY_HOUR", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                .putInt("KEY_WORD_OF_THE_DAY_MIN", 0).commit();
        // The refresh alarm that the start-up work set goes off.
        shadowOf(alarms()).getNextScheduledAlarm().operation.send();
        // The notification is posted off the main thread, so the test polls for it.
        waitFor(() -> shadowOf(nm).getNotification(132) != null);
        Notification n = shadowOf(nm).getNotification(132);
        assertNotNull(n);
        Intent open = savedIntent(n.contentIntent);
        String word = open.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the word the open intent carries, followed by " : ".
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith(word + " : "));
        assertEquals(3, n.actions.length);

        // Opening it removes the notification and puts the word in the search box.
        activity.onNewIntent(open);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(132));
        assertEquals(word, DictionaryActivityTest.homePanel(activity).inputText.getText().toString());
    }

    @Test
    public void wordOfTheDayIsNotShownTwiceNorWhileSnoozedOrSwitchedOff() throws Exception {
        DictionaryActivityTest.launch();
        long now = System.currentTimeMillis();
        nm.cancel(132);
        // The last shown time is just now, so runStartupTasks does not show the word again.
        prefs.edit().putLong("KEY_LAST_WORD_OF_THE_DAY_TIME", now)
                .putInt("KEY_WORD_OF_THE_DAY_HOUR", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                .putInt("KEY_WORD_OF_THE_DAY_MIN", 0).commit();
        BackgroundWorker.runStartupTasks(app);
        assertNull(shadowOf(nm).getNotification(132));

        // Never shown but snoozed for an hour: still nothing is shown.
        prefs.edit().putLong("KEY_LAST_WORD_OF_THE_DAY_TIME", 0).putLong("KEY_WOD_REMOVED_UNTIL", now + 3600_000L).commit();
        BackgroundWorker.runStartupTasks(app);
        assertNull(shadowOf(nm).getNotification(132));

        // Switched off: nothing is shown and the last shown time stays 0.
        prefs.edit().remove("KEY_WOD_REMOVED_UNTIL").putBoolean("KEY_SHOW_WORD_OF_THE_DAY", false).commit();
        BackgroundWorker.runStartupTasks(app);
        assertNull(shadowOf(nm).getNotification(132));
        assertEquals(0, prefs.getLong("KEY_LAST_WORD_OF_THE_DAY_TIME", -1));
    }

    @Test
    public void refreshReceiverDismissShowsTheNotificationAgainAtOnce() throws Exception {
        DictionaryActivityTest.launch();
        Notification n = shadowOf(nm).getNotification(134);
        // The notification is cancelled by hand before its dismiss intent is sent. When it is
        // neither snoozed nor switched off, the handler posts it again at once.
        nm.cancel(134);
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(nm).getNotification(134));
    }

    @Test
    public void refreshReceiverOtherBroadcastsRefreshAndScheduleTheNextRefresh() throws Exception {
        // Posting notifications needs this runtime permission on newer Android versions, so it is
        // granted first.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // A broadcast with no action is not a dismiss. It refreshes the notification and sets an
        // alarm for the next refresh, and the test awaits both together.
        app.sendBroadcast(new Intent().setClass(app, RefreshReceiver.class));
        waitFor(() -> shadowOf(nm).getNotification(134) != null && shadowOf(alarms()).peekNextScheduledAlarm() != null);
        assertNotNull(shadowOf(nm).getNotification(134));
        Intent next = savedIntent(shadowOf(alarms()).getNextScheduledAlarm().operation);
        assertEquals(RefreshReceiver.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startUpSchedulesTheWorkerWhichRunsAgainEachHour() throws Exception {
        DictionaryActivityTest.launch();
        assertNotNull(shadowOf(nm).getNotification(134));
        nm.cancel(134);
        prefs.edit().putBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // With no active network, the hourly run records no KEY_LAST_UPDATE_TIME.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Cleared so that the service started by the hourly run is the next one returned.
        shadowOf(app).clearStartedServices();
        // The user has left the app.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // A cached importance makes the app look as if it is in the background.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(background));

        // Advancing the looper clock an hour runs the worker scheduled at launch. It reposts 134
        // and, with overlays allowed and the other-apps setting on, starts the floating view
        // service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertNotNull(shadowOf(nm).getNotification(134));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(FloatingViewAndClipboardService.class.getName(), started.getComponent().getClassName());
        assertFalse(prefs.contains("KEY_LAST_UPDATE_TIME"));
    }

    private String serve(String... nameAndBody) throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getPath());
            }
            // The path, minus its leading slash, names a file in the temporary folder, and absent
            // files get a 404.
            File file = new File(folder.getRoot(), exchange.getRequestURI().getPath().substring(1));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A length of -1 tells HttpServer there is no body, which is used for 404s and empty
            // files alike.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The tests point the app's downloads at this base through the property, and the country
        // code "in" makes it ask for IN.json first.
        System.setProperty("content.download.url", base);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("in");
        return base;
    }

    private void write(String name, byte[] body) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), body);
    }

    private static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the GZIP stream writes its trailer, so the bytes are taken only after the try
        // block.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    @Test
    public void weeklyDownloadSavesTheListedFilesFromTheServerOnce() throws Exception {
        String base = serve();
        // The JSON keys in BackgroundTask are blank, so every list is read from the "" key.
        // missing.txt is not on the server: it is not recorded as saved, so it is asked for again.
        write("IN.json", gzip("{\"\": [\"missing.txt\", \"note.txt\"]}"));
        write("note.txt", "hello".getBytes(StandardCharsets.UTF_8));
        // Runs the start-up work directly; the download happens on another thread, so the test
        // waits until the update time is stored.
        AppUtils.runStartupTasks(app, prefs);
        waitFor(() -> prefs.contains("KEY_LAST_UPDATE_TIME"));

        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "note.txt");
        assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("[\"" + base.replace("/", "\\/") + "note.txt\"]", prefs.getString("KEY_SAVED_FILES", null));
        // The list comes first, then each listed file in list order.
        assertEquals(List.of("/IN.json", "/missing.txt", "/note.txt"), requests);

        // A week later the list is fetched again, but a file saved before is not.
        prefs.edit().putLong("KEY_LAST_UPDATE_TIME", 1).commit();
        // An update time of 1 ms past the epoch is more than a week ago, so the next hourly run
        // fetches the list again and asks only for missing.txt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        waitFor(() -> prefs.getLong("KEY_LAST_UPDATE_TIME", 1) != 1);
        assertEquals(List.of("/IN.json", "/missing.txt", "/note.txt", "/IN.json", "/missing.txt"), requests);
    }

    @Test
    public void downloadWaitsAWeekAndRejectsContentThatIsNotGzip() throws Exception {
        serve();
        // Without a SIM there is no network country: the app's language (hi) gives IN.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("");
        write("IN.json", "{\"\": [\"note.txt\"]}".getBytes(StandardCharsets.UTF_8));
        write("note.txt", "hello".getBytes(StandardCharsets.UTF_8));
        // The last update was one hour ago, inside the week, so start-up makes no request in the
        // 300 ms allowed.
        long recent = System.currentTimeMillis() - 3600_000L;
        prefs.edit().putLong("KEY_LAST_UPDATE_TIME", recent).commit();
        AppUtils.runStartupTasks(app, prefs);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertTrue(requests.isEmpty());

        prefs.edit().remove("KEY_LAST_UPDATE_TIME").commit();
        // With the time removed, the next hourly run fetches the list. The list is not gzip, so it
        // is rejected: no file is asked for, and neither the update time nor a saved file list is
        // stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        waitFor(() -> !requests.isEmpty());
        Thread.sleep(300);
        assertEquals(List.of("/IN.json"), requests);
        assertFalse(prefs.contains("KEY_LAST_UPDATE_TIME"));
        assertFalse(prefs.contains("KEY_SAVED_FILES"));
    }
}
