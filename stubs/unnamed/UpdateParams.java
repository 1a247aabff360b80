// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams builder (obfuscated; the app builds it
// with kind 0): enabled is set by the caller.
package unnamed;

public final class UpdateParams {
    public final int kind;
    public boolean enabled;

    public UpdateParams(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }
}
