// Stand-in for Play Billing's BillingClient: connects at once to a store whose catalogue is
// store-products.json beside this file. A product query answers the asked products that the
// catalogue holds (an unknown one is left out); a launched purchase flow is answered as a buyer who
// does not pay (USER_CANCELED to the purchases listener), so the user is never paid. Purchase
// queries answer ownedPurchases, which stays empty; only tests put purchases in it, and a flow
// launched for a product they hold answers that purchase. Acknowledging finds nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class BillingClient extends tech.talvodor.core.rl0 {
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails product : ready ? catalogue() : new ArrayList<ProductDetails>()) {
            for (QueryProductDetailsParams.Product asked : params.getProductList()) {
                if (product.getProductId().equals(asked.getProductId())) {
                    found.add(product);
                }
            }
        }
        responseListener.onProductDetailsResponse(result(), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(), ready ? new ArrayList<>(ownedPurchases) : new ArrayList<>());
    }

    /** The store's products, read from its catalogue file. */
    private static List<ProductDetails> catalogue() {
        File file = new File("stubs/com/android/billingclient/api/store-products.json");
        if (!file.isFile()) {
            file = new File("../stubs/com/android/billingclient/api/store-products.json");
        }
        List<ProductDetails> products = new ArrayList<>();
        try {
            JSONArray items = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < items.length(); i++) {
                products.add(new ProductDetails(items.getJSONObject(i).toString()));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The store's catalogue could not be read.", e);
        }
        return products;
    }

    /** A launched purchase flow: the buyer does not pay, unless a test put the product's purchase in the store. */
    @Override
    public void launch(Activity activity, tech.talvodor.core.FlowParams params) {
        List<Purchase> paid = new ArrayList<>();
        for (Object item : params.productParams) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getProducts().contains(((tech.talvodor.core.ProductParams) item).offer.getProductId())) {
                    paid.add(purchase);
                }
            }
        }
        listener.onPurchasesUpdated(ready && paid.isEmpty() ? new BillingResult(BillingResponseCode.USER_CANCELED, "The buyer did not pay") : result(), paid);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(ready ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "") : result());
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "") : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }
}
