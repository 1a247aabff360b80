// Stand-in for the Google Mobile Ads next-gen SDK's banner AdView: a(request, callback) loads the banner
// (obfuscated name); no ad is fetched, so the view stays empty and the callback is not called. The last
// request is kept.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BannerRequest;

public final class AdView extends ads_mobile_sdk.ov {
    public BannerRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(BannerRequest request, Object callback) {
        this.request = request;
    }
}
