// Stand-in for the Google Mobile Ads next-gen SDK's BannerAdRequest (obfuscated): the ad unit and its size.
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BannerRequest {
    public final String adUnitId;
    public final BannerSize adSize;

    public BannerRequest(String adUnitId, Set keywords, Object contentUrl, Map customTargeting, Bundle extras,
            Set categoryExclusions, Set neighboringContentUrls, Map networkExtras, Object requestAgent,
            BannerSize adSize, List adSizes, Object placementId, boolean flag) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }
}
