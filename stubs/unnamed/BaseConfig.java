// Stand-in for the ads SDK's request configuration base (NamedConfig).
package unnamed;

import android.os.Bundle;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import java.util.LinkedHashSet;

/**
 * Keeps only the ad unit id and drops the other request settings.
 */
public abstract class BaseConfig {
    public final String adUnitId;

    public BaseConfig(String adUnitId, LinkedHashSet keywords, String contentUrl, LinkedHashMap customTargeting, Bundle extras,
                      HashSet categoryExclusions, HashSet neighboringContentUrls, LinkedHashMap networkExtras, String requestAgent) {
        this.adUnitId = adUnitId;
    }

    public abstract String getName();
}
