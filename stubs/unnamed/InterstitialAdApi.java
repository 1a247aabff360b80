// Stand-in for the Google Mobile Ads next-gen SDK's ad that AdController loads with load(request, callback);
// no ad is fetched and the callback is not called.
package unnamed;

public interface InterstitialAdApi extends FullScreenAdHandle {
    static void load(AdRequestConfig request, Object callback) {
    }
}
