/*
 * Receives the billing library's callback after a purchase is acknowledged and does nothing with
 * the result; the purchase is only held as a field.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * Result of acknowledging a granted purchase; nothing depends on it.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;

    public AcknowledgeListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
