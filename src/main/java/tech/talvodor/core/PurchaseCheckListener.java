package tech.talvodor.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obvizo.hp.data.work.SubscriptionWorker;

import java.util.List;

/**
 * SubscriptionWorker's billing connection: once connected, the store's subscriptions are read,
 * kept in SubscriptionWorker.purchases, and the first one (or none) goes to savePurchase; then the
 * connection ends. Purchase updates are not expected here, as this worker starts no purchase.
 */
public final class PurchaseCheckListener implements BillingClientStateListener, PurchasesResponseListener, PurchasesUpdatedListener {
    public final SubscriptionWorker worker;
    public BillingClient client;

    public PurchaseCheckListener(SubscriptionWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && client != null) {
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SubscriptionWorker.purchases.clear();
            SubscriptionWorker.purchases.addAll(purchases);
            worker.savePurchase(purchases.isEmpty() ? null : purchases.get(0));
        }
        client.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
