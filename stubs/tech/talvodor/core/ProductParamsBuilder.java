// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder (renamed): the offer and its token.
package tech.talvodor.core;

public final class ProductParamsBuilder {
    public Object offer;
    public String offerToken;

    public ProductParamsBuilder(byte kind, boolean flag) {
    }
}
