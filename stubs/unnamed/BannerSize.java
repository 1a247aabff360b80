// Stand-in for the Google Mobile Ads next-gen SDK's AdSize (obfuscated): a width and height in dp.
package unnamed;

public final class BannerSize {
    public static final BannerSize DEFAULT = new BannerSize(320, 50);
    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
