/*
 * Checks how NotificationReceiver handles snooze actions. Each test posts two notifications, ids
 * 132 and 134, broadcasts one action string to the receiver, and then reads the preferences, the
 * posted notifications and the latest toast.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsNames;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel must exist before posting on API 26 and later, and both notifications share
        // it.
        nm.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_LOW));
        Notification n = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        nm.notify(132, n);
        nm.notify(134, n);
    }

    private SharedPreferences send(String action) {
        app.sendBroadcast(new Intent(action).setClass(app, NotificationReceiver.class));
        // Broadcasts are delivered through the main looper, so idle runs the receiver before the
        // caller reads any state.
        shadowOf(Looper.getMainLooper()).idle();
        return PrefsNames.getPrefs(app);
    }

    private static void assertAbout(long expected, long actual) {
        // Allows up to a minute of drift between the time taken here and the time the receiver
        // reads.
        assertTrue("expected about " + expected + " but was " + actual, Math.abs(expected - actual) < 60_000);
    }

    @Test
    public void hourActionsSnoozeTheStatusBarNotification() {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = send("24 hours");
        // 24 hours is 86,400,000 ms. Notification 134 is cancelled and only 132 remains.
        assertAbout(now + 24 * 3600_000L, prefs.getLong("KEY_NOTIFICATION_REMOVED_UNTIL", 0));
        assertFalse(prefs.contains("KEY_WOD_REMOVED_UNTIL"));
        assertEquals(1, shadowOf(nm).size());
        assertTrue(shadowOf(nm).getNotification(132) != null);
        assertEquals(app.getString(R.string.message_notification_removed, "24"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayActionsSnoozeTheWordOfTheDay() {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = send("2 days");
        // The 2 days action is expected to snooze the word of the day for 45 hours, 162,000,000
        // ms, with 45 in the toast; here 132 is cancelled and 134 stays.
        assertAbout(now + 45 * 3600_000L, prefs.getLong("KEY_WOD_REMOVED_UNTIL", 0));
        assertFalse(prefs.contains("KEY_NOTIFICATION_REMOVED_UNTIL"));
        assertTrue(shadowOf(nm).getNotification(134) != null);
        assertEquals(null, shadowOf(nm).getNotification(132));
        assertEquals(app.getString(R.string.message_notification_removed, "45"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherActionsChangeNothing() {
        SharedPreferences prefs = send("4 hours");
        // An unhandled action writes no preference, cancels neither notification and shows no
        // toast. The empty check relies on each test starting with empty preferences.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(2, shadowOf(nm).size());
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
