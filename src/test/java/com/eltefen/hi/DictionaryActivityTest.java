/*
 * Start-up tests for DictionaryActivity plus the launch, tap and homePanel helpers that the other
 * test classes reuse. launch drives the activity through its lifecycle, grants any requested
 * permission, and polls until appReady is set by the start-up work. The tests check the home tab,
 * the shipped dictionary table, and that the first-run settings dialog appears once and saves its
 * choices.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HostActivity;
import unnamed.PrefsNames;
import unnamed.ViewIds;
import unnamed.WordDetailsView;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    /** Launches the app as Android does, answers the notification request, and waits for the start-up work. */
    static DictionaryActivity launch() throws InterruptedException {
        // setup runs create, start, resume and makes the activity visible, as a real launch does.
        ActivityController<DictionaryActivity> controller = Robolectric.buildActivity(DictionaryActivity.class).setup();
        DictionaryActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The permission is granted in the shadow application, and new int[n] is all zeros,
            // which is PackageManager.PERMISSION_GRANTED for every requested permission.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        // Polls up to 200 times with 20 ms sleeps, about four seconds; it returns even if appReady
        // never becomes true, so callers assert it where it matters.
        for (int i = 0; i < 200 && !activity.appReady; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs whatever the start-up work posted just before appReady was set.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Presses a control as a user does, after checking that it is shown on the laid-out screen. */
    static void tap(View view) {
        Rect shown = new Rect();
        assertTrue(view.isShown());
        // getGlobalVisibleRect is false or gives an empty rectangle for a view that is off screen
        // or has no size, so only a control a user could actually press passes.
        assertTrue(view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        view.performClick();
    }

    static WordDetailsView homePanel(DictionaryActivity activity) {
        // Tab 0 is the home tab; the top of its host's stack is the word-details view with the
        // input field.
        return (WordDetailsView) ((HostActivity) activity.tabStates.get(0)).stack.peek();
    }

    @Test
    public void startEndsOnTheHomeTabWithTheShippedDictionary() throws Exception {
        DictionaryActivity activity = launch();
        assertTrue(activity.appReady);
        // Six tab views are present, and the home tab, child 0, is the one shown.
        assertEquals(6, activity.tabContent.getChildCount());
        assertEquals(0, activity.tabContent.getDisplayedChild());
        assertEquals(1, activity.mainViewFlipper.getDisplayedChild());
        assertEquals(activity.getString(unnamed.StringRes.home), activity.getTitle().toString());
        assertTrue(homePanel(activity).inputText.isShown());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("pbd401.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT count(*) FROM eng", null)) {
            c.moveToFirst();
            // At least 24 rows in eng show that the shipped dictionary was installed.
            assertTrue(c.getInt(0) >= 24);
        } finally {
            db.close();
        }
    }

    @Test
    public void firstRunSettingsDialogIsShownOnceAndSavesTheChoices() throws Exception {
        DictionaryActivity activity = launch();
        // This class seeds no preferences, so the first launch shows the settings dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        CheckBox wordOfTheDay = dialog.findViewById(ViewIds.check_box_notify_word_of_the_day);
        wordOfTheDay.setChecked(false);
        View ok = dialog.findViewById(ViewIds.button_positive);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        // The dialog stores popup id 5, the same value AdsPurchaseTest seeds to skip it.
        assertEquals(5, PrefsNames.getPrefs(activity).getInt("KEY_LAST_SHOWN_POPUP_MESSAGE_ID", 0));
        assertEquals(false, PrefsNames.getPrefs(activity).getBoolean("KEY_SHOW_WORD_OF_THE_DAY", true));

        ShadowDialog.reset();
        DictionaryActivity second = launch();
        assertTrue(second.appReady);
        Dialog again = ShadowDialog.getLatestDialog();
        // On the second launch there is either no dialog or one without the word-of-the-day
        // checkbox.
        assertTrue(again == null || again.findViewById(ViewIds.check_box_notify_word_of_the_day) == null);
    }
}
