// Stand-in for the Google Mobile Ads next-gen SDK's AdRequest (obfuscated): the ad unit and targeting.
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class AdRequestConfig {
    public final String adUnitId;

    public AdRequestConfig(String adUnitId, Set keywords, Object contentUrl, Map customTargeting, Bundle extras,
            Set categoryExclusions, Set neighboringContentUrls, Map networkExtras, Object requestAgent) {
        this.adUnitId = adUnitId;
    }
}
