// Stand-in for Play Billing's BillingClient.Builder (obfuscated in the app): fields set by the caller, build().
package unnamed;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class BillingClientBuilder {
    public PurchasesUpdatedListener listener;
    public Object pendingPurchasesParams;

    public BillingClient build() {
        return new BillingClient(listener);
    }
}
