// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder (renamed): the product and its offer token.
package tech.talvodor.core;

public final class ProductParamsBuilder {
    public Object offer;
    public String offerToken;

    public ProductParamsBuilder(byte kind, boolean flag) {
    }
}
