// Stand-in for Play Billing's com.android.billingclient.api.BillingResult (response code 0 = OK, 1 = USER_CANCELED).
package com.android.billingclient.api;

public class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
