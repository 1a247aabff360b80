// Stand-in for the Google Mobile Ads next-gen SDK's MaxAdContentRating (obfuscated).
package unnamed;

public enum AdRatingLevel {
    MAX_AD_CONTENT_RATING_UNSPECIFIED
}
