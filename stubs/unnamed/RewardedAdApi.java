// Stand-in for the Google Mobile Ads next-gen SDK's RewardedAd: load(request, callback) fetches no ad and does not
// call the callback.
package unnamed;

public interface RewardedAdApi extends FullScreenAdHandle {
    static void load(AdRequestConfig request, Object callback) {
    }
}
