// Stand-in for Play Billing's renamed cache of the store's product details; the stand-in store offers
// no product, so the list stays empty.
package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

public final class BillingCatalog {
    public static final ArrayList<ProductDetails> products = new ArrayList<>();

    private BillingCatalog() {
    }
}
