// Stand-in for the Google Mobile Ads next-gen SDK's empty request option set (obfuscated).
package unnamed;

public final class ExtraParams {
    public static final ExtraParams DEFAULT = new ExtraParams();
}
