/*
 * Thin subclass that passes its ads_mobile_sdk.ku0 argument straight to the ads_mobile_sdk.iu0
 * constructor.
 */
package unnamed;

public final class ConfigWrapper extends ads_mobile_sdk.iu0 {

    public ConfigWrapper(final ads_mobile_sdk.ku0 _proto) {
        super(_proto);
    }
}
