package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

/** The store's products that the subscription screen shows and sells: BillingCatalog's list. */
public final class OfferRegistry {
    public static final ArrayList<ProductDetails> offers = BillingCatalog.products;

    private OfferRegistry() {
    }
}
