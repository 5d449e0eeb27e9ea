// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (renamed): the product and its offer token.
package tech.talvodor.core;

public final class ProductParams {
    public final com.android.billingclient.api.ProductDetails offer;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        this.offer = (com.android.billingclient.api.ProductDetails) builder.offer;
        this.offerToken = builder.offerToken;
    }
}
