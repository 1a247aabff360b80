// Stand-in for the Google Mobile Ads next-gen SDK's obfuscated interstitial ad (ads_mobile_sdk.ai1): c holds the
// event callback (property e[0]), b presents it. The stand-in SDK never loads one.
package ads_mobile_sdk;

public final class ai1 implements unnamed.InterstitialAdApi {
    public static final Object[] e = {"adEventCallback"};
    public final CallbackSlot c = new CallbackSlot();
    public final jh1 b = new jh1();
}
