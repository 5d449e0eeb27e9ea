// Stand-in for Play Billing's fixed results (renamed).
package tech.talvodor.core;

import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult FAILED = new BillingResult(6, "Service unavailable");

    private BillingResults() {
    }
}
