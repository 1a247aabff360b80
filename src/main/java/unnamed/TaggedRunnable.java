/*
 * Runs one of several deferred UI jobs chosen by type, casting target to the object that job
 * needs. Type 0 decides which ads to load, 5 shows and resets a keyboard view, 8 marks the theme
 * popup as shown and opens themes, and 12 reveals a collapse view. Types 16 and 17 redraw a view
 * if it exists and post a follow-up task on the owner's handler. Any other type does nothing.
 */
package unnamed;

import android.inputmethodservice.Keyboard;
import android.view.View;

import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.FloatingViewAndClipboardService;
import com.zalnotor.custom.keyboard.LatinKeyboardView;

public final class TaggedRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaggedRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdController adController = ((NativeAdTask) this.target).holder;
                boolean isDictionaryScreen = adController.isDictionaryScreen;
                try {
                    // A failing preference read counts as not ad-free.
                    boolean adFree = false;
                    try {
                        // Ad-free only while now is before the stored end time; the default 0
                        // means none was stored, so ads are loaded.
                        adFree = System.currentTimeMillis() < adController.prefs.getLong("KEY_AD_FREE_TIME", 0L);
                    } catch (Exception e) {
                        AppUtils.getStackTrace(e);
                    }
                    // While ad-free, only the dictionary screen loads anything, and then only a
                    // rewarded ad.
                    if (adFree) {
                        if (isDictionaryScreen) {
                            adController.loadRewardedAd();
                        }
                    } else {
                        try {
                            boolean nativeAdPreferred = adController.nativeAdPreferred;
                            String[] bannerAdIds = Constants.bannerAdUnitIds;
                            String[] nativeAdIds = Constants.nativeAdUnitIds;
                            // The preferred format loads first at index 0, falling back to the
                            // other format when its id list is empty; with both lists empty
                            // nothing loads.
                            if (nativeAdPreferred) {
                                if (nativeAdIds.length > 0) {
                                    adController.loadNativeAd(0);
                                } else if (bannerAdIds.length > 0) {
                                    adController.loadBanner(0);
                                }
                            } else if (bannerAdIds.length > 0) {
                                adController.loadBanner(0);
                            } else if (nativeAdIds.length > 0) {
                                adController.loadNativeAd(0);
                            }
                        } catch (Exception e) {
                            AppUtils.getStackTrace(e);
                        }
                        // Runs whatever happened above: an interstitialDelay of 4 or more calls
                        // loadNativeAds, while 3 or less calls loadRewardedAd.
                        if (isDictionaryScreen) {
                            if (adController.interstitialDelay > 3) {
                                adController.loadNativeAds();
                            } else {
                                adController.loadRewardedAd();
                            }
                        }
                    }
                    return;
                } catch (Exception e2) {
                    AppUtils.getStackTrace(e2);
                    return;
                }
            case 5:
                KeyboardHelper keyboardHelper = (KeyboardHelper) this.target;
                LatinKeyboardView latinKeyboardView = (LatinKeyboardView) keyboardHelper.keyboardView;
                latinKeyboardView.setKeyboard((Keyboard) keyboardHelper.keyboard);
                latinKeyboardView.setVisibility(View.VISIBLE);
                latinKeyboardView.setEnabled(true);
                // Shift is reset every time the keyboard is shown here.
                latinKeyboardView.setShifted(false);
                return;
            case 8:
                DictionaryActivity dictionaryActivity = ((ActivityRunnable) this.target).activity;
                try {
                    // The flag is committed before openThemes, so it stays set even if opening
                    // themes throws.
                    dictionaryActivity.prefs.edit().putBoolean("KEY_THEME_POPUP_SHOWN", true).commit();
                    dictionaryActivity.openThemes(true);
                    return;
                } catch (Exception e5) {
                    AppUtils.getStackTrace(e5);
                    return;
                }
            case 12:
                try {
                    ((FloatingViewAndClipboardService) this.target).collapseView.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e6) {
                    AppUtils.getStackTrace(e6);
                    return;
                }
            case 16:
                DictionaryTestScreen dictionaryTestScreen = (DictionaryTestScreen) this.target;
                if (dictionaryTestScreen.letterSortView != null) {
                    dictionaryTestScreen.letterSortView.invalidate();
                }
                // The post happens even when letterSortView is null, and runs refreshTask 500 ms
                // later.
                dictionaryTestScreen.handler.postDelayed(dictionaryTestScreen.refreshTask, 500L);
                return;
            case 17:
                LetterSortController letterSortController = (LetterSortController) this.target;
                if (letterSortController.ballView != null) {
                    letterSortController.ballView.invalidate();
                }
                // Same pattern at a 20 ms step: ballView is redrawn if present, and tickTask is
                // posted on the handler either way.
                letterSortController.handler.postDelayed(letterSortController.tickTask, 20L);
                return;
        }
    }
}
