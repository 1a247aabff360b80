// Stand-in for the Google Mobile Ads next-gen SDK's NativeAdRequest (obfuscated): the ad unit and ad types.
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeRequest {
    public final String adUnitId;
    public final List formats;

    public NativeRequest(String adUnitId, Set keywords, Object contentUrl, Map customTargeting, Bundle extras,
            Set categoryExclusions, Set neighboringContentUrls, Map networkExtras, Object requestAgent, List formats,
            ExtraParams options, boolean flag1, ContentMode mediaRatio, ViewMode choicesPlacement, Object o1, Object o2,
            boolean flag2, boolean flag3, Object o3, ExtraParams options2, boolean flag4, boolean flag5) {
        this.adUnitId = adUnitId;
        this.formats = formats;
    }
}
