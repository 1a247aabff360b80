// Stand-in for the Google Mobile Ads next-gen SDK's MobileAds (obfuscated el): n(context, options, listener)
// initializes; no ad network is contacted and the listener is not called.
package unnamed;

import android.content.Context;

public final class el {
    public static void n(Context context, AdInitOptions options, Object listener) {
    }
}
