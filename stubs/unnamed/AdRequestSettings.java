// Stand-in for the Google Mobile Ads next-gen SDK's RequestConfiguration (obfuscated).
package unnamed;

import java.util.List;

public final class AdRequestSettings {
    public final AdRatingLevel rating;
    public final List testDeviceIds;
    public final AdTagMode tagMode;

    public AdRequestSettings(AdRatingLevel rating, List testDeviceIds, AdTagMode tagMode) {
        this.rating = rating;
        this.testDeviceIds = testDeviceIds;
        this.tagMode = tagMode;
    }
}
