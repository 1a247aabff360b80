/*
 * Passes the message owner unchanged to the iu0 superclass constructor.
 */
package unnamed;

public final class MessageBuilderHolderImpl extends ads_mobile_sdk.iu0 {
    public MessageBuilderHolderImpl(ads_mobile_sdk.ku0 messageOwner) {
        super(messageOwner);
    }
}
