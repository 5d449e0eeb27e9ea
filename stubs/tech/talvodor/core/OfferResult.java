// Stand-in for Play Billing's resolved subscription offer (renamed): the offer token to buy with.
package tech.talvodor.core;

public final class OfferResult {
    public final String token;

    public OfferResult(String token) {
        this.token = token;
    }
}
