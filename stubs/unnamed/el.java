// Stand-in for the Google Mobile Ads next-gen SDK's MobileAds (obfuscated el): n(context, options, listener)
// initializes; no ad network is contacted, and the listener is told on the main thread that it is done.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class el {
    public static void n(Context context, AdInitOptions options, InitCallback listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
