// Stand-in for the Google Mobile Ads next-gen SDK's native media aspect ratio setting (obfuscated).
package unnamed;

public enum ContentMode {
    UNKNOWN
}
