/*
 * Robolectric tests for the floating icon service and how the dictionary activity starts and stops
 * it. Pausing the activity starts the service only when overlay drawing is allowed, and resuming
 * stops it. A started service attaches its icon, applies the opacity preference and saves a
 * dragged position. A tap opens either the popup or the app, and a clipboard change opens the
 * popup. startService runs the real create and start steps and hands back the instance, so tests
 * can read its views. touch sends single touch events to a view, and preferences from PrefsNames
 * are used to set up and check state.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PrefsNames;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {

    /**
     * Runs onCreate and then onStartCommand with flags 0 and start id 1, as a real start would.
     * The icon is built and attached before the test reads fields such as floatingView or
     * collapseView.
     */
    static FloatingViewAndClipboardService startService() {
        return Robolectric.buildService(FloatingViewAndClipboardService.class).create().startCommand(0, 1).get();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, and the meta state is 0. The
        // coordinates are relative to the view, so a down at (100, 100) followed by a move to
        // (160, 130) is a drag of 60 right and 30 down.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void leavingTheAppStartsTheIconAndComingBackStopsIt() throws Exception {
        // With overlay permission granted, pausing the activity is expected to start the service,
        // and the started intent names its class.
        ShadowSettings.setCanDrawOverlays(true);
        DictionaryActivity activity = DictionaryActivityTest.launch();
        Application app = activity.getApplication();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingViewAndClipboardService.class.getName(), started.getComponent().getClassName());

        // The shadow ActivityManager lists the service as running before the resume, which is the
        // state in which the test expects a stop request.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FloatingViewAndClipboardService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertEquals(FloatingViewAndClipboardService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withoutTheOverlayPermissionNoIconIsStarted() throws Exception {
        // Without overlay permission, the same pause must start no service at all.
        ShadowSettings.setCanDrawOverlays(false);
        DictionaryActivity activity = DictionaryActivityTest.launch();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void theIconIsShownAndDraggingItSavesItsPlace() {
        FloatingViewAndClipboardService service = startService();
        assertTrue(service.floatingView.isAttachedToWindow());
        // Advances the main looper by 600 ms of fake time so that delayed posts shorter than that
        // run before the visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, service.collapseView.getVisibility());
        // A new opacity chosen in the settings restyles the shown icon.
        PrefsNames.getPrefs(service).edit().putInt("KEY_FLOATING_ICON_OPACITY", 80).commit();
        // The preference holds a percentage, so 80 is expected to become an alpha of 0.8 on the
        // icon view.
        assertEquals(0.8f, service.iconView.getAlpha(), 0.001f);

        View root = service.floatingView.findViewById(ViewIds.root_container);
        // The drag moves the pointer 60 px right and 30 px down. The test then expects the window
        // x and the saved FVS_X to be 80, and FVS_Y to be 30.
        touch(root, MotionEvent.ACTION_DOWN, 100, 100);
        touch(root, MotionEvent.ACTION_MOVE, 160, 130);
        touch(root, MotionEvent.ACTION_UP, 160, 130);
        assertEquals(80, ((WindowManager.LayoutParams) service.floatingView.getLayoutParams()).x);
        assertEquals(80, PrefsNames.getPrefs(service).getInt("FVS_X", 0));
        assertEquals(30, PrefsNames.getPrefs(service).getInt("FVS_Y", 0));
        // A drag must not count as a tap, so no activity is started.
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void aTapOpensThePopupOrWithTheScannerOffTheApp() {
        FloatingViewAndClipboardService service = startService();
        View root = service.floatingView.findViewById(ViewIds.root_container);
        // The up event lands 5 px from the down event and still counts as a tap.
        touch(root, MotionEvent.ACTION_DOWN, 100, 100);
        touch(root, MotionEvent.ACTION_UP, 105, 100);
        Intent popup = shadowOf(service).getNextStartedActivity();
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("com.eltefen.hi.action.clipboard_popup", popup.getAction());
        // Opening the popup also leaves a pending flag set in the preferences.
        assertTrue(PrefsNames.getPrefs(service).getBoolean("KEY_IS_POPUP_ACTIVITY_PENDING", false));

        // With the copy scanner turned off, the same tap opens DictionaryActivity with no action
        // set.
        PrefsNames.getPrefs(service).edit().putBoolean("ENABLE_COPY_SCANNER", false).commit();
        touch(root, MotionEvent.ACTION_DOWN, 100, 100);
        touch(root, MotionEvent.ACTION_UP, 100, 100);
        Intent app = shadowOf(service).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), app.getComponent().getClassName());
        assertNull(app.getAction());
    }

    @Test
    public void belowAndroid12ACopyOpensThePopupButNotTheAppsOwnCopy() {
        // The service reads the version as Android 11 would give it.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static, so it is restored in the finally block. Otherwise later tests in the
        // same process would also see level 30.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            FloatingViewAndClipboardService service = startService();
            PrefsNames.getPrefs(service).edit().putBoolean("SHOW_MEANING_AS_POPUP_ON_COPY", true).commit();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", "water"));
            // Idling the main looper delivers the clipboard change to the service's listener.
            shadowOf(Looper.getMainLooper()).idle();
            Intent popup = shadowOf(service).getNextStartedActivity();
            assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
            assertEquals("com.eltefen.hi.action.clipboard_popup", popup.getAction());

            // Setting LAST_COPY_TIME to now marks the next copy as made by the app itself, and the
            // test expects no activity to start for it.
            PrefsNames.getPrefs(service).edit().putLong("LAST_COPY_TIME", System.currentTimeMillis()).commit();
            clipboard.setPrimaryClip(ClipData.newPlainText("", "word : meaning"));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(service).getNextStartedActivity());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
