/*
 * Loads banner, native and rewarded ads for one activity, and shows a dialog that offers a
 * rewarded video in exchange for ad-free time. The constructor reads stored preferences to decide
 * whether native ads are preferred and how many native units to request, then posts a NativeAdTask
 * to the UI thread. Each load request is built with empty keyword, targeting and exclusion
 * collections and is given a callback that holds this controller. The loading flags and counters
 * are public, so those callbacks and other classes can read and update them. Failures inside the
 * request-building blocks are caught and passed to AppUtils.getStackTrace instead of propagating.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Controller class managing all types of ads.
 */
public final class AdController {

  public AppCompatActivity activity;
  public LinearLayout bannerContainer;
  public AdView bannerAdView;
  public TemplateView nativeAdView;
  public AdCallback adCallback;
  /**
   * Read from KEY_WAS_LAST_SHOWN_AD_NATIVE in the constructor.
   */
  public boolean nativeAdPreferred;
  public boolean isDictionaryScreen;
  public SharedPreferences prefs;
  /**
   * A running total supplied by the caller; loadRewardedAd only requests an ad once it exceeds
   * 100, and interstitialDelay is measured against it.
   */
  public int actionCount;
  /**
   * Actions since the stored KEY_LAST_INTERSTITIAL_SHOWN count, or the whole actionCount when
   * nothing is stored; it selects nativeAdCount.
   */
  public int interstitialDelay;
  /**
   * Number of native units loadNativeAds requests; at most 7 and never more than
   * Constants.nativeAdUnitIds.length, so it is zero only when that array is empty.
   */
  public int nativeAdCount;

  public boolean bannerLoading;
  public boolean isLoadingInterstitial;
  public boolean isLoadingNative;
  /**
   * loadNativeAds sets loadTotal to the number of requests it starts and resets loadedCount to 0
   * before the batch begins.
   */
  public int loadTotal;
  public int loadedCount;

  public RewardedAdApi rewardedAd;
  public InterstitialAdApi interstitialAd;
  public ads_mobile_sdk.bu1 loadedAd;

  /**
   * rewardedLoading is set when a rewarded request starts; while it or rewardedAd is set,
   * loadRewardedAd will not start another.
   */
  public boolean interstitialLoading;
  public boolean rewardedLoading;

  public AdController(AppCompatActivity activity,
      LinearLayout bannerContainer,
      AdCallback callback,
      SharedPreferences prefs,
      int actionCount) {
    try {
      this.activity = activity;
      this.bannerContainer = bannerContainer;
      // The banner view and the native template view are both looked up inside the same container.
      this.bannerAdView = bannerContainer.findViewById(ViewIds.banner_ad_view);
      this.nativeAdView = bannerContainer.findViewById(ViewIds.my_template);
      this.adCallback = callback;
      this.prefs = prefs;
      this.isDictionaryScreen = activity instanceof DictionaryActivity;
      this.bannerLoading = false;
      this.actionCount = actionCount;
      this.isLoadingNative = false;
      this.isLoadingInterstitial = false;
      this.interstitialLoading = false;
      this.rewardedLoading = false;

      // Falls back to a random choice when nothing is stored yet
      double randomValue = Math.random();
      this.nativeAdPreferred = prefs.getBoolean("KEY_WAS_LAST_SHOWN_AD_NATIVE", randomValue > 0.5);
      // With actionCount 20 and a stored value of 10 the delay is 10; with nothing stored it is
      // 20.
      this.interstitialDelay = actionCount - prefs.getInt("KEY_LAST_INTERSTITIAL_SHOWN", 0);
      int maxAds = Constants.nativeAdUnitIds.length;

      // A longer gap since the last interstitial allows more native units. A delay of 10 is not
      // above 10 but is above 8, so it gives min(maxAds, 4), which is 3 when only 3 units are
      // configured.
      this.nativeAdCount =
          interstitialDelay > 15 ? Math.min(maxAds, 7) :
          interstitialDelay > 12 ? Math.min(maxAds, 6) :
          interstitialDelay > 10 ? Math.min(maxAds, 5) :
          interstitialDelay > 8  ? Math.min(maxAds, 4) :
          interstitialDelay > 7  ? Math.min(maxAds, 3) :
          interstitialDelay > 5  ? Math.min(maxAds, 2) :
          Math.min(maxAds, 1);

      // This is posted last, after every field above has been assigned.
      activity.runOnUiThread(new NativeAdTask(this, 0));
    } catch (Exception e) {
      // A failure here leaves the later fields at their Java defaults instead of failing
      // construction.
      AppUtils.getStackTrace(e);
    }
  }

  // === Banner Ads ===
  public final void loadBanner(int index) {
    try {
      // index selects the banner unit; an index past the end of bannerAdUnitIds throws and is
      // caught below.
      String adUnitId = Constants.bannerAdUnitIds[index];
      Activity activity = this.activity;
      BannerSize adSize;
      try {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The adaptive size uses the screen width in dp: 1080 px at density 2.75 gives (int) 392.7
        // = 392.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        BannerSize defaultSize = BannerSize.DEFAULT;
        adSize = AdSizeHelper.forWidth(activity, widthDp, 0);
      } catch (Exception e) {
        AppUtils.getStackTrace(e);
        // If measuring fails, the request is still sent, with a null adSize.
        adSize = null;
      }
      List sizes = ListHelper.listOf(adSize);
      LinkedHashSet keywords = new LinkedHashSet<>();
      LinkedHashMap customTargeting = new LinkedHashMap<>();
      Bundle extras = new Bundle();
      HashSet categoryExclusions = new HashSet<>();
      HashSet contentUrls = new HashSet<>();
      LinkedHashMap networkExtras = new LinkedHashMap<>();
      BannerRequest request = new BannerRequest(adUnitId, keywords, null, customTargeting, extras,
          categoryExclusions, contentUrls, networkExtras, null, adSize, sizes, null, false);

      // The callback carries this controller and the index of the unit being tried.
      this.bannerAdView.a(request, new LoadCallback(this, index));
    } catch (Exception e) {
      AppUtils.getStackTrace(e);
    }
  }

  /**
   * Requests nativeAdCount units, one per index of Constants.nativeAdUnitIds; each request has its
   * own try, so one bad unit does not stop the rest.
   */
  public final void loadNativeAds() {
    final int adCount = this.nativeAdCount;
    // When the count is zero, nothing is requested and the counters keep their old values.
    if (adCount > 0) {
      // One listener is shared by the whole batch, and each callback receives it together with its
      // own index.
      CompatHelper loadListener = new CompatHelper(this);

      this.isLoadingNative = false;
      this.loadTotal = adCount;
      this.loadedCount = 0;

      for (int index = 0; index < adCount; index++) {
        try {
          String adUnitId = Constants.nativeAdUnitIds[index];
          LinkedHashSet keywords = new LinkedHashSet<>();
          LinkedHashMap customTargeting = new LinkedHashMap<>();
          Bundle extras = new Bundle();
          HashSet categoryExclusions = new HashSet<>();
          HashSet contentUrls = new HashSet<>();
          LinkedHashMap networkExtras = new LinkedHashMap<>();
          InterstitialAdApi.load(
              new AdRequestConfig(adUnitId, keywords, null, customTargeting, extras, categoryExclusions,
                  contentUrls, networkExtras, null),
              new LoadCallback(loadListener, index));
        } catch (Exception e) {
          AppUtils.getStackTrace(e);
        }
      }
    }
  }

  /**
   * Loads a single unit from nativeTemplateAdUnitIds by index through NativeAdFetcher, separately
   * from the batch path above.
   */
  public final void loadNativeAd(int index) {
    try {
      String adUnitId = Constants.nativeTemplateAdUnitIds[index];
      List formats = Arrays.asList(new AdFormatType[]{AdFormatType.NATIVE});
      LinkedHashSet keywords = new LinkedHashSet<>();
      LinkedHashMap customTargeting = new LinkedHashMap<>();
      Bundle extras = new Bundle();
      HashSet categoryExclusions = new HashSet<>();
      HashSet contentUrls = new HashSet<>();
      LinkedHashMap networkExtras = new LinkedHashMap<>();
      ExtraParams emptyParams = ExtraParams.DEFAULT;
      ContentMode contentMode = ContentMode.UNKNOWN;
      ViewMode viewMode = ViewMode.TOP_RIGHT;
      List formatList = CollectionUtils.toList(formats);
      NativeRequest request = new NativeRequest(adUnitId, keywords, null, customTargeting, extras,
          categoryExclusions, contentUrls, networkExtras, null, formatList, emptyParams, false,
          contentMode, viewMode, null, null, false, false, null, emptyParams, false, false);

      NativeAdFetcher.load(request, new LoadCallback(this, index));
    } catch (Exception e) {
      AppUtils.getStackTrace(e);
    }
  }

  // === Rewarded Ads ===
  public final void loadRewardedAd() {
    // Rewarded ads are requested only once actionCount passes 100; at exactly 100 nothing happens.
    if (actionCount > 100) {
      try {
        // Returns early while an ad is already held or a request is in flight, so at most one
        // rewarded request runs at a time.
        if (rewardedAd != null || rewardedLoading) return;
        rewardedLoading = true;
        LinkedHashSet keywords = new LinkedHashSet<>();
        LinkedHashMap customTargeting = new LinkedHashMap<>();
        Bundle extras = new Bundle();
        HashSet categoryExclusions = new HashSet<>();
        HashSet contentUrls = new HashSet<>();
        LinkedHashMap networkExtras = new LinkedHashMap<>();
        RewardedAdApi.load(
            new AdRequestConfig("ca-app-pub-0000000000000000/0000000000", keywords, null,
                customTargeting, extras, categoryExclusions, contentUrls, networkExtras, null),
            new TaggedCallback(3, this));
      } catch (Exception e) {
        AppUtils.getStackTrace(e);
      }
    }
  }

  /**
   * Does nothing when no rewarded ad is loaded. Otherwise it sets a NoOpImpl callback on the ad
   * through its dx2 form, stores a TaggedWrapper listener in the presenter state, then calls
   * presenter.a with the activity.
   */
  public final void showRewardedAd() {
    try {
      RewardedAdApi rewardedAd = this.rewardedAd;
      if (rewardedAd != null) {
        NoOpImpl callback = new NoOpImpl();
        ads_mobile_sdk.dx2 rewardedAdImpl = (ads_mobile_sdk.dx2) rewardedAd;
        rewardedAdImpl.c.setValue(rewardedAdImpl, ads_mobile_sdk.dx2.e[0], callback);

        RewardedAdApi currentAd = this.rewardedAd;
        AppCompatActivity activity = this.activity;
        TaggedWrapper listener = new TaggedWrapper(6, this);

        ads_mobile_sdk.dx2 currentImpl = (ads_mobile_sdk.dx2) currentAd;
        ads_mobile_sdk.jh1 presenter = currentImpl.b;
        ads_mobile_sdk.ph0 presenterState = presenter.j();
        // The listener is written while holding the monitor of the same presenterState object that
        // owns the field.
        synchronized (presenterState) {
          presenterState.n = listener;
        }
        presenter.a(activity);
      }
    } catch (Exception e) {
      AppUtils.getStackTrace(e);
    }

  }

  // === Rewarded Ad Message ===
  public final void showRewardedAdMessage() {
    // Colours of the dialog follow the light or dark theme index stored in prefs.
    final SharedPreferences prefs = this.prefs;
    final AppCompatActivity activity = this.activity;
    try {
      final View layout = AppUtils.inflateLayout(activity, LayoutIds.layout_rewarded_ad_message);
      boolean isLightTheme = ThemeUtils.isLightTheme(activity, ThemeUtils.getThemeIndex(activity, prefs));

      layout.findViewById(ViewIds.layout_main)
          .setBackgroundColor(ColorUtils.getColor(activity,
              isLightTheme ? ColorIds.alert_background_light : ColorIds.alert_background_dark));

      int textColor = ColorUtils.getColor(activity,
          isLightTheme ? ColorIds.edit_text_color_light_bg : ColorIds.edit_text_color_dark_bg);

      final AlertDialog dialog = AppUtils.createDialog(activity, layout);
      Button positiveButton = layout.findViewById(ViewIds.button_positive);
      Button negativeButton = layout.findViewById(ViewIds.button_negative);
      TextView messageView = layout.findViewById(ViewIds.tv_message_1);

      messageView.setTextColor(textColor);
      activity.getString(StringIds.video_starting_in);

      // Marks the message as shown; commit writes the value synchronously.
      if (!prefs.getBoolean("KEY_REWARDED_AD_MESSAGE_SHOWN", false)) {
        prefs.edit().putBoolean("KEY_REWARDED_AD_MESSAGE_SHOWN", true).commit();
      }

      positiveButton.setText(activity.getString(StringIds.start_video));

      // The stored end of ad-free time in epoch millis; when it is unset the default 0 is always
      // in the past.
      long adFreeTime = prefs.getLong("KEY_AD_FREE_TIME", 0L);
      long now = System.currentTimeMillis();

      String minutesStr = Long.toString(120L);
      long endMillis;
      // If ad-free time has lapsed, the new end is now plus 120 minutes. Otherwise 120 minutes
      // extend the current end and the text reads "120 more", so a stored end one hour ahead gives
      // an end three hours from now.
      if (adFreeTime < now) {
        endMillis = now + 120L * 60 * 1000;
      } else {
        endMillis = adFreeTime + 120L * 60 * 1000;
        minutesStr += " more";
      }

      // hh with a gives a 12-hour clock, for example 03:15 PM.
      String formattedTime = new SimpleDateFormat("dd.MM.yyyy hh:mm a")
          .format(new Date(endMillis));

      String message = String.format(
          activity.getString(StringIds.ad_removed_details),
          minutesStr, formattedTime);

      // The resource text is parsed as HTML with flags 0, the legacy mode.
      messageView.setText(Html.fromHtml(message, 0));

      View imageView = layout.findViewById(ViewIds.view_image);
      imageView.setVisibility(View.VISIBLE);
      imageView.setBackground(DrawableFactory.getMenuIcon(activity, DrawableIds.ic_toolbar_rewarded_ads,
          0xFF000000, 0xFFDDDDDD));

      // Tag 0 marks the negative button and tag 1 the positive one; both listeners receive the
      // dialog.
      negativeButton.setOnClickListener(
          new DialogClickListener(this, dialog, 0));
      positiveButton.setOnClickListener(
          new DialogClickListener(this, dialog, 1));

      dialog.show();
    } catch (Exception e) {
      AppUtils.getStackTrace(e);
    }
  }
}
