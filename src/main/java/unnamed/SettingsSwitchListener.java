/*
 * Handles checked-state changes for many settings switches, with switchId choosing which setting
 * an instance controls. Most cases commit one boolean to the panel's preferences, then update the
 * activity field, notification or dependent view that mirrors it. The copy scanner (0),
 * notification bar icon (23) and icon over other apps (25) switches check one another on SDK
 * versions above 25. When a change would break that dependency they show a dialog instead of
 * saving. Each case catches its own exceptions and passes them to AppUtils.getStackTrace, whose
 * result is not used, so failures do not reach the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import com.eltefen.hi.DictionaryActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the case in onCheckedChanged; any value outside 0 to 25 falls into the default
     * night-mode case.
     */
    public final int switchId;
    public final SettingsPanel settingsPanel;

    public SettingsSwitchListener(SettingsPanel settingsPanel, int switchId) {
        this.switchId = switchId;
        this.settingsPanel = settingsPanel;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsPanel settingsPanel = this.settingsPanel;
        switch (this.switchId) {
            case 0: {
                CompoundButton copyScannerBox = settingsPanel.copyScannerBox;
                View copyPopupBox = settingsPanel.copyPopupBox;
                Context context = settingsPanel.context;
                try {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt > 28) {
                        // Enabling is held back with a confirm dialog only when overlay permission
                        // is missing and the notification bar icon preference is off (read with a
                        // default of true); in that case nothing is saved here and the dialog
                        // listeners take over.
                        if (AppUtils.isOverlayPermissionMissing(settingsPanel.activity) && !settingsPanel.getPreferences().getBoolean("SHOW_ICON_ON_NOTIF_BAR", true) && isChecked) {
                            AppUtils.showConfirmDialog(settingsPanel.activity, context.getString(StringRes.request_draw_on_other_app_copy_to_search),
                                    context.getString(StringRes.ok), new OverlayPermissionDialogListener(this, isChecked), context.getString(StringRes.cancel),
                                    new CopyScannerDialogListener(this, 0));
                        } else {
                            settingsPanel.getPreferences().edit().putBoolean("ENABLE_COPY_SCANNER", isChecked).commit();
                            AppUtils.updateStatusBarNotification(context, true);
                            // The popup option is shown only while the copy scanner box is
                            // checked; unlike the lower-SDK branch, copyScannerGroup is not
                            // changed here.
                            copyPopupBox.setVisibility(copyScannerBox.isChecked() ? View.VISIBLE : View.GONE);
                        }
                    } else if (isChecked && !settingsPanel.showNotifBarBox.isChecked() && !settingsPanel.showIconOnOtherAppsBox.isChecked() && sdkInt > 25) {
                        AppUtils.showDialog(context, context.getString(StringRes.copy_scanner_dependency), context.getString(StringRes.ok), new CopyScannerDialogListener(this, 1));
                    } else {
                        // Reached when disabling, when enabling with a dependency met, or on SDK
                        // 25 and below: saves the flag, refreshes the status bar notification and
                        // shows or hides the copy scanner group with it.
                        settingsPanel.getPreferences().edit().putBoolean("ENABLE_COPY_SCANNER", isChecked).commit();
                        AppUtils.updateStatusBarNotification(context, true);
                        settingsPanel.copyScannerGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        copyPopupBox.setVisibility(copyScannerBox.isChecked() ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 1:
                try {
                    // Saves whether copied text shows its meaning as a popup, then refreshes the
                    // notification so it reflects the change.
                    settingsPanel.getPreferences().edit().putBoolean("SHOW_MEANING_AS_POPUP_ON_COPY", isChecked).commit();
                    AppUtils.updateStatusBarNotification(settingsPanel.context, true);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 2: {
                View view = settingsPanel.wordOfDayContainer;
                DictionaryActivity dictionaryActivity = settingsPanel.activity;
                try {
                    // Turning this on requires notification permission. Without it, the box is
                    // unchecked, a denial dialog is shown, and isChecked is forced false so the
                    // saved value matches the box.
                    if (isChecked) {
                        if (AppUtils.hasNotificationPermission(dictionaryActivity)) {
                            view.setVisibility(View.VISIBLE);
                            AppUtils.scheduleNotificationRefresh(dictionaryActivity);
                        } else {
                            settingsPanel.wordOfDayBox.setChecked(false);
                            dictionaryActivity.showPermissionDeniedDialog(settingsPanel.context.getString(StringRes.notification_permission_is_not_given));
                            view.setVisibility(View.GONE);
                            isChecked = false;
                        }
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    // The last word-of-the-day time is reset to the current time on every change,
                    // on or off.
                    settingsPanel.getPreferences().edit().putBoolean("KEY_SHOW_WORD_OF_THE_DAY", isChecked)
                            .putLong("KEY_LAST_WORD_OF_THE_DAY_TIME", System.currentTimeMillis()).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 3:
                try {
                    // Cases 3 and 5 to 8 each save one of five numbered word-of-the-day flags and
                    // change nothing else.
                    settingsPanel.getPreferences().edit().putBoolean("KEY_WORD_OF_THE_DAY_1_ENABLED", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 4:
                try {
                    DictionaryActivity dictionaryActivity = settingsPanel.activity;
                    try {
                        // The activity field is set and the flag is saved through the activity's
                        // own prefs before restartApp, so the value is stored before the restart.
                        dictionaryActivity.useAltLayout = isChecked;
                        dictionaryActivity.prefs.edit().putBoolean("KEY_COMPACT_DESIGN", isChecked).commit();
                        AppUtils.restartApp(dictionaryActivity);
                    } catch (Exception e) {
                        AppUtils.getStackTrace(e);
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 5:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_WORD_OF_THE_DAY_2_ENABLED", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 6:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_WORD_OF_THE_DAY_3_ENABLED", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 7:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_WORD_OF_THE_DAY_4_ENABLED", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 8:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_WORD_OF_THE_DAY_5_ENABLED", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 9:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_AUTO_FOCUS_OCR", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 10:
                try {
                    // After saving, the activity's OCR flag and button are updated, and the
                    // auto-focus option is shown only while the enable box is checked.
                    settingsPanel.getPreferences().edit().putBoolean("KEY_ENABLE_OCR", isChecked).commit();
                    DictionaryActivity dictionaryActivity = settingsPanel.activity;
                    dictionaryActivity.ocrEnabled = isChecked;
                    dictionaryActivity.updateOcrButton(true);
                    settingsPanel.autoFocusOcrBox.setVisibility(settingsPanel.enableOcrBox.isChecked() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 11:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_KEEP_SCREEN_ON", isChecked).commit();
                    DictionaryActivity dictionaryActivity = settingsPanel.activity;
                    dictionaryActivity.keepScreenOn = isChecked;
                    // Besides saving the flag, applies it at once through setKeepScreenOn.
                    dictionaryActivity.setKeepScreenOn(isChecked);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 12:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_AUTO_SEARCH_ON_OFF", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 13:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_EXAMPLE_ON_OFF", isChecked).commit();
                    // Cases 13, 14, 15 and 17 save the flag and copy it to the matching activity
                    // field in the same step.
                    settingsPanel.activity.exampleEnabled = isChecked;
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 14:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_ANTONYM_ON_OFF", isChecked).commit();
                    settingsPanel.activity.antonymEnabled = isChecked;
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 15:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_SHOW_ADDED_WORDS_IN_SUGGESTION", isChecked).commit();
                    settingsPanel.activity.showAddedWords = isChecked;
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 16:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_ENABLE_LINKS", isChecked).commit();
                    settingsPanel.activity.linksEnabled = isChecked;
                    // The underline option is visible only while links are enabled.
                    settingsPanel.underlineBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 17:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_SHOW_UNDERLINE", isChecked).commit();
                    settingsPanel.activity.underlineEnabled = isChecked;
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 18:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_USE_DEFAULT_FONT_FOR_OTHER_LANGUAGE", isChecked).commit();
                    DictionaryActivity dictionaryActivity = settingsPanel.activity;
                    Context context = settingsPanel.context;
                    // The preference is saved before the dialog appears, so answering no does not
                    // undo it; the yes listener is given the panel.
                    AppUtils.showConfirmDialog(dictionaryActivity, context.getString(StringRes.message_font_effect), context.getString(StringRes.yes),
                            new SettingsPanelDialogListener(settingsPanel, 0), context.getString(StringRes.no), new DismissListener(14));
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 19:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_AUTO_DETECT_LANGUAGE_ON_OFF", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 20:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_ENABLE_BUILTIN_KEYBOARD", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 21:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_MEIDA_VOLUME_AS_TTS", isChecked).commit();
                    // The volume control is shown when media volume is not used for speech, the
                    // reverse of the switch state.
                    settingsPanel.ttsVolumeContainer.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 22:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("KEY_SHOW_LANGUAGE_SELECTOR", isChecked).commit();
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 23: {
                CompoundButton showNotifBarBox = settingsPanel.showNotifBarBox;
                DictionaryActivity dictionaryActivity = settingsPanel.activity;
                Context context = settingsPanel.context;
                try {
                    // Turning the notification bar icon off while the other-apps icon is off and
                    // the copy scanner is on (SDK 26 and above) shows a dialog and saves nothing,
                    // matching the dependency in case 0.
                    if (!isChecked && !settingsPanel.showIconOnOtherAppsBox.isChecked() && settingsPanel.copyScannerBox.isChecked() && Build.VERSION.SDK_INT > 25) {
                        AppUtils.showDialog(context, context.getString(StringRes.disable_copy_to_search_first), context.getString(StringRes.ok),
                                new ActionClickListener(19, this));
                    } else if (isChecked && !AppUtils.hasNotificationPermission(dictionaryActivity)) {
                        showNotifBarBox.setChecked(false);
                        dictionaryActivity.showPermissionDeniedDialog(context.getString(StringRes.notification_permission_is_not_given));
                    } else {
                        settingsPanel.getPreferences().edit().putBoolean("SHOW_ICON_ON_NOTIF_BAR", isChecked).commit();
                        // The KEY_NOTIFICATION_REMOVED_UNTIL entry is removed along with saving
                        // the flag, before the notification is refreshed.
                        settingsPanel.getPreferences().edit().remove("KEY_NOTIFICATION_REMOVED_UNTIL").commit();
                        AppUtils.updateStatusBarNotification(context, true);
                    }
                    // Runs after all three branches, so the pause-button option follows the box's
                    // current checked state, including when it was just unchecked above.
                    settingsPanel.showPauseButtonBox.setVisibility(showNotifBarBox.isChecked() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            case 24:
                try {
                    settingsPanel.getPreferences().edit().putBoolean("SHOW_PAUSE_BUTTONS_ON_NOTIFICATION_BAR", isChecked).commit();
                    // Saves whether the notification shows pause buttons, then refreshes it.
                    AppUtils.updateStatusBarNotification(settingsPanel.context, true);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            case 25: {
                Context context = settingsPanel.context;
                try {
                    // Mirror of the check in case 23: turning off the other-apps icon while the
                    // notification bar icon is off and the copy scanner is on shows a dialog
                    // instead of saving.
                    if (!isChecked && !settingsPanel.showNotifBarBox.isChecked() && settingsPanel.copyScannerBox.isChecked() && Build.VERSION.SDK_INT > 25) {
                        AppUtils.showDialog(context, context.getString(StringRes.copy_to_search_will_be_disabled), context.getString(StringRes.ok),
                                new ActionClickListener(20, this));
                    } else {
                        settingsPanel.getPreferences().edit().putBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", isChecked).commit();
                        // After saving, the activity decides whether to ask for overlay
                        // permission.
                        settingsPanel.activity.maybeShowOverlayPermission();
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
            }
            default:
                try {
                    // The forced dark night mode flag is saved first, then the whole app is
                    // restarted.
                    settingsPanel.getPreferences().edit().putBoolean("KEY_FORCE_DARK_NIGHT_MODE", isChecked).commit();
                    AppUtils.restartApp(settingsPanel.activity);
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                return;
        }
    }
}
