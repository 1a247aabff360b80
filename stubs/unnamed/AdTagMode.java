// Stand-in for the Google Mobile Ads next-gen SDK's child-directed tag setting (obfuscated).
package unnamed;

public enum AdTagMode {
    DEFAULT
}
