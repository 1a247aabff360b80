/*
 * When run, passes the stored availability flag, listener and ad to one of two static methods of
 * com.applovin.impl.v2, chosen by type: 0 calls v, and any other value calls r.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

public final class NativeAdNotifier implements Runnable {
   public final int type;
   public final boolean nativeAdAvailable;
   public final MaxNativeAdListener listener;
   public final MaxAd ad;

   public NativeAdNotifier(boolean nativeAdAvailable, MaxNativeAdListener listener, MaxAd ad, int type) {
      this.type = type;
      this.nativeAdAvailable = nativeAdAvailable;
      this.listener = listener;
      this.ad = ad;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         com.applovin.impl.v2.v(this.nativeAdAvailable, this.listener, this.ad);
         break;
      default:
         com.applovin.impl.v2.r(this.nativeAdAvailable, this.listener, this.ad);
      }

   }
}
