// Stand-in for the Google Mobile Ads next-gen SDK's obfuscated full-screen presenter (ads_mobile_sdk.jh1):
// j() gives its state, a(activity) shows the ad (there is none, so nothing shows).
package ads_mobile_sdk;

import android.app.Activity;

public final class jh1 {
    private final ph0 state = new ph0();

    public ph0 j() {
        return state;
    }

    public void a(Activity activity) {
    }
}
