// Stand-in for the Google Mobile Ads next-gen SDK's AdChoices placement (obfuscated).
package unnamed;

public enum ViewMode {
    TOP_RIGHT
}
