// Stand-in for Play Billing's subscription offer of a product (renamed): the product id, the offer tag and its pricing phases.
package tech.talvodor.core;

public final class Offer {
    public String productId;
    public String offerTag;
    public final Pricing pricing = new Pricing();
}
