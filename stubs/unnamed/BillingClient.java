// Stand-in for Play Billing's com.android.billingclient.api.BillingClient, under the app's obfuscated names:
// c = newBuilder, e = startConnection, d = queryProductDetailsAsync, a = acknowledgePurchase,
// launchFlow = launchBillingFlow. It connects at once, finds no purchase, and every purchase flow ends
// unpaid (USER_CANCELED). Only test code may add to purchases; a flow then ends with those.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** What queryPurchasesAsync reports: empty, only tests add to it. */
    public static final List<Purchase> purchases = new ArrayList<>();

    public final PurchasesUpdatedListener listener;
    /** The parameters of the last purchase flow. */
    public Object flowParams;
    private final Handler handler = new Handler(Looper.getMainLooper());

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static BillingClientBuilder c(Context context) {
        return new BillingClientBuilder();
    }

    public void e(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0)));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>(purchases);
        handler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0), found));
    }

    /** Each asked product is found, with no offer. */
    public void d(DelegatingCallback params, ProductDetailsResponseListener responseListener) {
        List<ProductData> details = new ArrayList<>();
        for (Object item : (List) params.target) {
            ProductSpec spec = ((ProductParams) item).spec;
            details.add(new ProductData(spec.productId, spec.productType));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(0), details));
    }

    public void a(AcknowledgeParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    /**
     * The flow ends without payment: USER_CANCELED, and no purchase goes to the listener. Only when
     * test code has put purchases into purchases does it end OK with them.
     */
    public BillingResult launchFlow(Activity activity, Object params) {
        flowParams = params;
        List<Purchase> paid = purchases.isEmpty() ? null : new ArrayList<>(purchases);
        BillingResult result = new BillingResult(paid == null ? 1 : 0);
        handler.post(() -> listener.onPurchasesUpdated(result, paid));
        return result;
    }
}
