// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (renamed): the offer and its token.
package tech.talvodor.core;

public final class ProductParams {
    public final Offer offer;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        this.offer = (Offer) builder.offer;
        this.offerToken = builder.offerToken;
    }
}
