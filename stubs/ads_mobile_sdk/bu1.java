// Stand-in for the Google Mobile Ads next-gen SDK's obfuscated loaded-ad type (ads_mobile_sdk.bu1).
package ads_mobile_sdk;

public final class bu1 {
}
