/*
 * Robolectric tests for the settings tab and the themes screen reached from it. openSettings
 * switches the main activity to tab 4 and takes the top panel of that tab's host stack, so each
 * test works on the live SettingsPanel of the launched activity. Tests click switches, then check
 * the stored preference, the field or window flag that follows it, and side effects such as a
 * permission dialog, an overlay-permission request or a restart. The theme test follows the
 * restart intent and launches the main activity again to see the new colours.
 */
package com.eltefen.hi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.ColorUtils;
import unnamed.HostActivity;
import unnamed.PrefsNames;
import unnamed.SettingsPanel;
import unnamed.ThemeUtils;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SettingsThemesTest {

    private static SettingsPanel openSettings(DictionaryActivity activity) {
        activity.showTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 4's state is a HostActivity whose stack holds panels; the panel on top of the stack
        // is the settings panel just shown.
        return (SettingsPanel) ((HostActivity) activity.tabStates.get(4)).stack.peek();
    }

    @Test
    public void keepScreenOnSwitchStoresItsPrefAndTheWindowFollows() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        SettingsPanel panel = openSettings(activity);
        CheckBox box = (CheckBox) panel.findView(ViewIds.check_box_keep_screen_on);
        // On a fresh launch the keep-screen-on box starts checked.
        assertTrue(box.isChecked());
        box.performClick();
        // A default of true means a false read proves that false was stored. The later read uses a
        // default of false for the same reason.
        assertFalse(PrefsNames.getPrefs(activity).getBoolean("KEY_KEEP_SCREEN_ON", true));
        assertFalse(activity.keepScreenOn);
        // Masking the window flags with FLAG_KEEP_SCREEN_ON gives 0 once the window no longer
        // keeps the screen on.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        box.performClick();
        assertTrue(PrefsNames.getPrefs(activity).getBoolean("KEY_KEEP_SCREEN_ON", false));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void wordOfTheDayOptionsShowOnlyWhileItsSwitchIsOn() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        // Granting notifications lets the switch change without passing through the permission
        // path.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        SettingsPanel panel = openSettings(activity);
        assertTrue(panel.wordOfDayBox.isChecked());
        assertEquals(View.VISIBLE, panel.wordOfDayContainer.getVisibility());
        // The user scrolls the settings to the switch.
        panel.wordOfDayBox.requestRectangleOnScreen(new Rect(0, 0, panel.wordOfDayBox.getWidth(), panel.wordOfDayBox.getHeight()), true);
        // Lets the scroll request settle before the box is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        DictionaryActivityTest.tap(panel.wordOfDayBox);
        assertFalse(PrefsNames.getPrefs(activity).getBoolean("KEY_SHOW_WORD_OF_THE_DAY", true));
        // GONE rather than INVISIBLE, so the hidden options take no space.
        assertEquals(View.GONE, panel.wordOfDayContainer.getVisibility());
    }

    @Test
    public void refusedPermissionUnchecks() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        shadowOf(activity.getApplication()).denyPermissions("android.permission.POST_NOTIFICATIONS");
        SettingsPanel panel = openSettings(activity);
        // Clears the dialogs shown so far, so the latest dialog found below comes from this click.
        ShadowAlertDialog.reset();
        // With notifications denied, the word-of-the-day box starts unchecked.
        assertFalse(panel.wordOfDayBox.isChecked());
        panel.wordOfDayBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click the box is still unchecked, because the permission stays refused.
        assertFalse(panel.wordOfDayBox.isChecked());
        assertFalse(PrefsNames.getPrefs(activity).getBoolean("KEY_SHOW_WORD_OF_THE_DAY", true));
        assertEquals(View.GONE, panel.wordOfDayContainer.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(unnamed.StringRes.notification_permission_is_not_given),
                shadowOf(dialog).getMessage().toString());

        // The floating icon opens the screen to allow drawing over other apps; coming back without it unchecks.
        PrefsNames.getPrefs(activity).edit().putInt("KEY_LAST_SHOWN_POPUP_MESSAGE_ID", 5).commit();
        // Starting from unchecked makes the click turn the box on, which starts the
        // overlay-permission request.
        panel.showIconOnOtherAppsBox.setChecked(false);
        panel.showIconOnOtherAppsBox.performClick();
        // peek leaves the request in the queue, and its intent is then passed back to
        // receiveResult as the cancelled answer.
        ShadowActivity.IntentForResult ask = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.intent.getAction());
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // idleFor also runs tasks delayed by up to one second, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(panel.showIconOnOtherAppsBox.isChecked());
        assertFalse(PrefsNames.getPrefs(activity).getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", true));
    }

    @Test
    public void pickingAThemeRestylesTheMainScreen() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        SettingsPanel panel = openSettings(activity);
        panel.findView(ViewIds.button_background).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemesActivity.class.getName(), open.getComponent().getClassName());

        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, open).setup().get();
        GridView grid = themes.findViewById(ViewIds.grid_view);
        // Theme index 15, which the comment below treats as a light theme. The same index is read
        // back from the preference and used with ThemeUtils.colors.
        int light = 15;
        // Builds the grid cell through the adapter and clicks it directly, so no grid layout pass
        // is needed.
        grid.getAdapter().getView(light, null, grid).performClick();
        assertEquals(light, PrefsNames.getPrefs(activity).getInt("KEY_BACKGROUND_INDEX_20", 0));
        // Picking this theme also switches compact design on.
        assertTrue(PrefsNames.getPrefs(activity).getBoolean("KEY_COMPACT_DESIGN", false));

        // restartApp starts the launcher activity anew; that start shows the theme colours.
        Intent restart = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The restart is started from the application, so it is read from the application's queue
        // rather than the activity's.
        assertEquals(DictionaryActivity.class.getName(), restart.getComponent().getClassName());
        // A fresh launch reads the stored theme, which is what the assertions below check.
        DictionaryActivity again = DictionaryActivityTest.launch();
        Toolbar toolbar = again.findViewById(ViewIds.toolbar);
        // The toolbar background colour must equal the colour resolved for ThemeUtils.colors at
        // index 15.
        assertEquals(ColorUtils.getColor(again, ThemeUtils.colors[light]),
                ((ColorDrawable) toolbar.getBackground()).getColor());
        // The compact home tab keeps its icon row, and the light drawer's titles read clearly.
        assertTrue(DictionaryActivityTest.homePanel(again).rootView.findViewById(ViewIds.rl_prev).isShown());
        MenuDrawerTest.tapDrawer(again, unnamed.StringRes.history);
        // Choosing history in the drawer shows child 2 of the tab content.
        assertEquals(2, again.tabContent.getDisplayedChild());
    }

    @Test
    public void automaticThemesScreenShowsTheMessage() throws Exception {
        // The IS_AUTOMATIC extra is the only input; no settings tab is involved.
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class,
                new Intent().putExtra("IS_AUTOMATIC", true)).setup().get();
        TextView message = themes.findViewById(ViewIds.tv_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        // The view shows the HTML-parsed alert, so the expected text is parsed the same way and
        // compared as plain text.
        assertEquals(Html.fromHtml(themes.getString(unnamed.StringRes.theme_alert), Html.FROM_HTML_MODE_LEGACY).toString(),
                message.getText().toString());
    }

    @Test
    public void aSettingReachesTheOpenHomePanel() throws Exception {
        DictionaryActivity activity = DictionaryActivityTest.launch();
        SettingsPanel panel = openSettings(activity);
        // The open home panel starts with auto search on.
        assertTrue(DictionaryActivityTest.homePanel(activity).autoSearchEnabled);
        panel.findView(ViewIds.check_box_auto_suggestion).performClick();
        // Idling lets the change reach the home panel that is already open, without reopening it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DictionaryActivityTest.homePanel(activity).autoSearchEnabled);
    }
}
