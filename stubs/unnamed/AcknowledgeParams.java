// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated; the app builds it with kind 6).
package unnamed;

public final class AcknowledgeParams {
    public final int kind;
    public String purchaseToken;

    public AcknowledgeParams(int kind) {
        this.kind = kind;
    }
}
