package unnamed;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.eltefen.hi.DictionaryActivity;

import java.util.List;

/**
 * Billing listener of the dictionary screen. Once connected it asks for the in-app purchases the
 * store holds; these, and the purchases of a finished purchase flow, go through
 * TaggedWrapper.handlePurchases (each to DictionaryActivity.handlePurchase; none clears the flag).
 */
public final class PurchaseHandler implements PurchasesUpdatedListener, BillingClientStateListener,
        PurchasesResponseListener {
    public final DictionaryActivity activity;
    public final SharedPreferences prefs;

    public PurchaseHandler(DictionaryActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        try {
            if (billingResult.getResponseCode() == 0) {
                activity.billingClient.queryPurchasesAsync("inapp", this);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        new TaggedWrapper(0, this).handlePurchases(purchases);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        new TaggedWrapper(0, this).handlePurchases(purchases);
    }
}
