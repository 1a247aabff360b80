/*
 * Builder over BridgeMessage; each of its two mutators calls copyOnWrite before changing instance
 * through BridgeMessage's static helpers.
 */
package unnamed;

public final class ProtoBridgeController extends ResourceHolderBase {

    public ProtoBridgeController(BaseMessage defaultInstance) {
        super(defaultInstance);
    }

    public final void setEnabled(boolean enabled) {
        copyOnWrite();
        BridgeMessage._setEnabled((BridgeMessage) instance, enabled);
    }

    public final void reset() {
        copyOnWrite();
        BridgeMessage._reset((BridgeMessage) instance);
    }
}
