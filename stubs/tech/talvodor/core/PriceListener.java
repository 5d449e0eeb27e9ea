// Stand-in for Play Billing's price listener (renamed).
package tech.talvodor.core;

import com.android.billingclient.api.BillingResult;

public interface PriceListener {
    void cachePrices(BillingResult result, PriceCache cache);
}
