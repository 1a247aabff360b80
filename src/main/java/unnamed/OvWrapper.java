/*
 * Thin subclass that passes its OvParams argument straight to the ads_mobile_sdk.ov constructor.
 */
package unnamed;

public final class OvWrapper extends ads_mobile_sdk.ov {

    public OvWrapper(OvParams _proto) {
        super(_proto);
    }
}
