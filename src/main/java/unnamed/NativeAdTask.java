/*
 * Runs one of two ad jobs for an AdController, chosen by mode. Mode 0 reads the ads application id
 * from the manifest metadata, builds request settings and starts initialization through el.n, with
 * an InitCallback bound to this task. Any other mode switches the controller's banner container
 * between the native template view and the banner view, according to the controller's loading
 * flags.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.Objects;

public final class NativeAdTask implements Runnable {

    /**
     * 0 starts initialization; any other value refreshes which ad view is visible.
     */
    public final int mode;
    public final AdController holder;

    public NativeAdTask(AdController holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppCompatActivity activity = holder.activity;
                try {
                    ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                            activity.getPackageName(), PackageManager.GET_META_DATA);
                    String appId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                    // A missing id throws NullPointerException here. Only NameNotFoundException is
                    // caught below, so that exception leaves run.
                    Objects.requireNonNull(appId);
                    Bundle extras = new Bundle();
                    AdRatingLevel rating = AdRatingLevel.MAX_AD_CONTENT_RATING_UNSPECIFIED;
                    String[] deviceIds = {"YOUR_TEST_DEVICE_ID"};
                    // Wraps the device-id array with ArrayWrapper and copies it into a new list
                    // for the request settings.
                    ArrayList testDeviceIds = new ArrayList<>(new ArrayWrapper(deviceIds, true));
                    AdTagMode tagMode = AdTagMode.DEFAULT;
                    AdRequestSettings config = new AdRequestSettings(rating, testDeviceIds, tagMode);
                    el.n(activity, new AdInitOptions(24, appId, config, extras, false), new InitCallback(this));
                } catch (PackageManager.NameNotFoundException e) {
                    AppUtils.getStackTrace(e);
                }
                break;

            default:
                View bannerAdView = holder.bannerAdView;
                AppCompatActivity activity1 = holder.activity;
                View bannerContainer = holder.bannerContainer;
                TemplateView nativeAdView = holder.nativeAdView;

                try {
                    // There are three outcomes. With isLoadingInterstitial set and an ad present,
                    // the native template is themed and shown in place of the banner. With it set
                    // and no ad, the whole container is hidden. Otherwise, if interstitialLoading
                    // is set, the banner is shown and the template is hidden. With neither flag
                    // set, visibility is left unchanged.
                    if (holder.isLoadingInterstitial) {
                        if (holder.interstitialAd != null) {
                            // The same theme color fills both the template's primary color and its
                            // background.
                            int resolvedId = ThemeUtils.getThemeColorId(activity1, holder.prefs);
                            int color = activity1.getResources().getColor(resolvedId);

                            TemplateStyle style = new TemplateStyle();
                            style.primaryColor = color;
                            style.background = new ColorDrawable(color);

                            nativeAdView.setStyles(style);
                            nativeAdView.setNativeAd(holder.interstitialAd);
                            bannerContainer.setVisibility(View.VISIBLE);
                            bannerAdView.setVisibility(View.GONE);
                            nativeAdView.setVisibility(View.VISIBLE);
                        } else {
                            bannerContainer.setVisibility(View.GONE);
                        }
                    } else if (holder.interstitialLoading) {
                        bannerContainer.setVisibility(View.VISIBLE);
                        nativeAdView.setVisibility(View.GONE);
                        bannerAdView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AppUtils.getStackTrace(e);
                }

                break;
        }
    }


}
