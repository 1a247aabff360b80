// Stand-in for the Google Mobile Ads next-gen SDK's InitializationConfig (obfuscated).
package unnamed;

import android.os.Bundle;

public final class AdInitOptions {
    public final String applicationId;
    public final AdRequestSettings settings;

    public AdInitOptions(int flags, String applicationId, AdRequestSettings settings, Bundle extras, boolean disabled) {
        this.applicationId = applicationId;
        this.settings = settings;
    }
}
