// Stand-in for the offers the billing store returned; the stand-in store has no products, so the list stays empty.
package tech.talvodor.core;

import java.util.ArrayList;

public final class OfferRegistry {
    public static final ArrayList<Offer> offers = new ArrayList<>();

    private OfferRegistry() {
    }
}
