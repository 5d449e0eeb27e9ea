// Stand-in for the Play Billing offer lookup (renamed): without the store no offer resolves, so resolve gives null.
package tech.talvodor.core;

public final class OfferResolver {
    private OfferResolver() {
    }

    public static OfferResult resolve(Offer offer) {
        return null;
    }
}
