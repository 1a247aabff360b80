/*
 * Handles dictionary events in one of two ways, chosen by mode. Mode 0 checks for copied text
 * after a clipboard-popup action, then either searches that text in the first tab or asks the tabs
 * to resync the keyboard. Any other mode treats the action as the key of a changed preference,
 * applies it to the activity's own state and then passes it to every panel on every tab's stack.
 * Both paths read and write fields of the shared DictionaryActivity, and every failure is caught
 * and passed to AppUtils.getStackTrace instead of leaving run.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;

import java.util.Stack;

public final class DictionaryEventTask implements Runnable {

    /**
     * Selects the branch in run: 0 for the clipboard check, and any other value for
     * preference-change dispatch.
     */
    public final int mode;
    public final DictionaryActivity activity;
    /**
     * In mode 0 this is the intent action; in every other mode it is the preference key that
     * changed.
     */
    public final String action;

    public DictionaryEventTask(DictionaryActivity activity, String action, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    String word = null;
                    // Polling happens only on API 29 and above, only for the clipboard-popup
                    // action, and only while ENABLE_COPY_SCANNER is on, which is true when unset;
                    // otherwise word stays null and the keyboard-sync branch runs.
                    if (Build.VERSION.SDK_INT > 28 && "com.eltefen.hi.action.clipboard_popup".equals(action) && activity.prefs.getBoolean("ENABLE_COPY_SCANNER", true)) {
                        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Twenty tries of 100 ms each, so the thread running this task blocks for
                        // at most about two seconds before giving up.
                        int count = 20;
                        // Poll the clipboard until a word is found or the attempts run out
                        while (count > 0 && word == null) {
                            // An exception on one try is swallowed, so the loop keeps counting
                            // down instead of ending the search early.
                            try {
                                count--;
                                Thread.sleep(100);
                                word = AppUtils.getCopiedWord(clipboardManager, activity, activity.prefs, true);
                            } catch (Exception e) {
                            }
                        }
                    }

                    if ((word != null)) {
                        // Switches to tab 0 before the search broadcast, and skips showTab when
                        // tab 0 is already current.
                        if (activity.currentTabIndex != 0) {
                            activity.showTab(0);
                        }
                        activity.broadcastToTabs("BROADCAST_SEARCH_KEY", word);
                    } else {
                        activity.broadcastToTabs("SYNC_KEYBOARD", null);
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                break;

            default:
                SparseArray<HostActivity> listenerHolderSparseArray = activity.tabStates;
                try {
                    // Finishing the app skips the panel notification, unlike every other key.
                    // LAST_COPY_SCANNER_START_TIME also exits, but it still falls through to the
                    // panel loop.
                    if ("KEY_FINISH_MAIN_APP".equals(action)) {
                        activity.exitActivity();
                    } else {
                        if (SettingsKeys.REMOVE_ADS_KEY.equals(action)) {
                            // When the setting is on, ads are turned off and both the banner and
                            // the remove-ads menu entry are hidden. When it is off, ads are
                            // allowed again only if a network is available.
                            if (AppUtils.isSettingEnabled(activity.prefs)) {
                                activity.adsAllowed = false;
                                if (activity.adManager != null)
                                    AppUtils.hideLayout(activity.adManager.bannerContainer);
                                activity.savedAdVisibility = View.GONE;
                                activity.invalidateOptionsMenu();
                                MenuItem item = activity.navigationView.getMenu().findItem(ViewIds.nav_remove_ads);
                                item.setVisible(false);
                            } else {
                                activity.adsAllowed = AppUtils.isNetworkAvailable(activity);
                            }
                        } else if ("KEY_AD_FREE_TIME".equals(action)) {
                            activity.adsAllowed = false;
                            if (activity.adManager != null)
                                AppUtils.hideLayout(activity.adManager.bannerContainer);
                            activity.savedAdVisibility = View.GONE;
                        } else if ("KEY_FONT_FACTOR_ENGLISH".equals(action)) {
                            activity.applyEnglishFontSize();
                        } else if ("KEY_FONT_FACTOR_BENGALI".equals(action)) {
                            activity.applyFontSizeForLanguage();
                        } else if ("KEY_ENABLE_OCR".equals(action)) {
                            activity.ocrEnabled = activity.prefs.getBoolean("KEY_ENABLE_OCR", true);
                        } else if ("LAST_COPY_SCANNER_START_TIME".equals(action)) {
                            activity.exitActivity();
                        } else if ("KEY_SHOW_ICON_ON_OTHER_APPS".equals(action)) {
                            activity.showIconOnOtherApps = activity.prefs.getBoolean("KEY_SHOW_ICON_ON_OTHER_APPS", Constants.showIconOnOtherAppsDefault);
                        } else if ("KEY_HANDLE_ADS".equals(action)) {
                            activity.initConsentAndAds();
                        }

                        // Every panel on every tab's stack receives the key, from bottom to top.
                        // The try sits inside the tab loop, so an exception from one tab's panels
                        // stops only that tab's remaining panels, and the other tabs are still
                        // notified.
                        for (int i = 0; i < listenerHolderSparseArray.size(); i++) {
                            Stack<BasePanel> stateStack = listenerHolderSparseArray.valueAt(i).stack;
                            try {
                                Stack<BasePanel> copy = stateStack;
                                for (int j = 0; j < copy.size(); j++) {
                                    copy.get(j).onPreferenceChanged(action);
                                }
                            } catch (Exception e) {
                                AppUtils.getStackTrace(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }
                break;
        }
    }
}
