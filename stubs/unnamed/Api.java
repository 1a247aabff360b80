// Merged obfuscated class, billing roles. Kinds 12 and 13: stand-ins for Play Billing's BillingFlowParams.Builder
// and BillingFlowParams.ProductDetailsParams.Builder (first, second). Kind 21: the app's
// ProductDetailsResponseListener of the remove-ads purchase, which keeps the found products by id and starts
// the purchase flow for each (ActionClickListener 1).
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.HashMap;
import java.util.List;

public final class Api implements ProductDetailsResponseListener {
    public final int kind;
    public Object first;
    public Object second;
    public Activity activity;
    public HashMap products;

    public Api(int kind, boolean unused) {
        this.kind = kind;
    }

    public Api(int kind, Activity activity, HashMap products) {
        this.kind = kind;
        this.activity = activity;
        this.products = products;
    }

    /** Kinds 12 and 13: the built parameters are the builder itself. */
    public Object build() {
        return this;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List details) {
        if (result.responseCode == 0 && details != null) {
            for (Object item : details) {
                products.put(((ProductData) item).productId, item);
                new ActionClickListener(1, new RefreshTask(1, activity, item)).onClick(null, 0);
            }
        }
    }
}
