// Stand-in for the Google Mobile Ads next-gen SDK's obfuscated presenter state (ads_mobile_sdk.ph0): n is the listener.
package ads_mobile_sdk;

public final class ph0 {
    public Object n;
}
