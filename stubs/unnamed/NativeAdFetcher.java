// Stand-in for the Google Mobile Ads next-gen SDK's NativeAdLoader: load(request, callback) fetches no ad and does
// not call the callback.
package unnamed;

public final class NativeAdFetcher {
    public static void load(NativeRequest request, Object callback) {
    }
}
