// Stand-in for Play Billing's subscription offer of a product (renamed): the product id, the offer tag and its pricing phases;
// json is the product's details, the one-time offer carries its own offer token.
package tech.talvodor.core;

public final class Offer {
    public String productId;
    public String offerTag;
    public final Pricing pricing = new Pricing();
    public final org.json.JSONObject json = new org.json.JSONObject();
    public OneTimeOffer oneTimeOffer;

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    public static final class OneTimeOffer {
        public String offerToken;
    }
}
