package tech.talvodor.core;

import java.util.ArrayList;

/** The store's offers that the subscription screen shows and sells, one a product. */
public final class OfferRegistry {
    public static final ArrayList<Offer> offers = new ArrayList<>();

    private OfferRegistry() {
    }
}
