package tech.talvodor.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obvizo.hp.data.work.SubscriptionWorker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * SubscriptionWorker's billing connection: once connected, the store is asked for the configured
 * subscriptions' product details and for the subscriptions owned, and each answer goes to a
 * SubscriptionHandler; the second to answer saves the purchase found and ends the connection.
 * Purchase updates are not expected here, as this worker starts no purchase.
 */
public final class PurchaseCheckListener implements BillingClientStateListener, PurchasesUpdatedListener {
    public final SubscriptionWorker worker;
    public BillingClient client;

    public PurchaseCheckListener(SubscriptionWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && client != null) {
            ObjectHolder purchase = new ObjectHolder();
            FlagBox pricesDone = new FlagBox();
            FlagBox purchasesDone = new FlagBox();
            Function0<Unit> endConnection = () -> {
                client.endConnection();
                return Unit.INSTANCE;
            };
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            for (SubscriptionItem item : AppConfig.subscriptionConfig.subscriptions) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(item.getProductId()).setProductType(BillingClient.ProductType.SUBS).build());
            }
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                    new SubscriptionHandler(worker, purchase, purchasesDone, endConnection, pricesDone)::cachePrices);
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    new SubscriptionHandler(pricesDone, worker, purchase, endConnection, purchasesDone)::onPurchasesUpdated);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
