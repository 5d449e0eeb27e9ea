/*
 * Runs when the billing client finishes connecting. On success it builds one subscription product
 * entry per configured subscription, in config order, and asks the store for their details. The
 * client is read from the activity's dialog field at callback time, so when that field is still
 * null nothing is queried.
 */
package tech.talvodor.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.obvizo.hp.ui.activities.NewSubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing connection of the subscription screen: once it is set up, the offered subscriptions'
 * product details are asked for and kept in BillingCatalog.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final NewSubscriptionActivity activity;

    public BillingSetupListener(NewSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingClient client = activity.dialog;
        // A failed setup or a missing client ends the work here, and this listener makes no second
        // attempt.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || client == null) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (SubscriptionItem item : AppConfig.subscriptionConfig.subscriptions) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(item.getProductId()).setProductType(BillingClient.ProductType.SUBS).build());
        }
        // The catalog is cleared and refilled only on an OK result with a non-null list, so a
        // failed query leaves the previously stored products in place.
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (billingResult, details) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                BillingCatalog.products.clear();
                BillingCatalog.products.addAll(details);
            }
        });
    }

    /**
     * A dropped connection is ignored, and the catalog keeps whatever it last held.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
