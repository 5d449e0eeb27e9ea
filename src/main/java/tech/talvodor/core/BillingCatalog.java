package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

/** The store's details of the subscription products, as the billing connection last read them. */
public final class BillingCatalog {
    public static final ArrayList<ProductDetails> products = new ArrayList<>();

    private BillingCatalog() {
    }
}
