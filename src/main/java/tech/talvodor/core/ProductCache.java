package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

/** The subscription products that SubscriptionHandler read from the store: BillingCatalog's list. */
public final class ProductCache {
    public static final ArrayList<ProductDetails> products = BillingCatalog.products;

    private ProductCache() {
    }
}
