// Stand-in for the Google Mobile Ads next-gen SDK's NativeAd.NativeAdType (obfuscated).
package unnamed;

public enum AdFormatType {
    NATIVE
}
