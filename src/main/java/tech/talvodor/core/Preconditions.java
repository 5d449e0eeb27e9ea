/*
 * Static guards that throw an unchecked exception without a message when a condition fails.
 * Null-tolerant helpers read a subscription product's price, regular price info and currency
 * through OfferResolver and PriceFormatter.
 */
package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

/** Argument and state checks that throw on failure. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Behaves exactly like checkState.
     */
    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * The value is returned unchanged so the check can sit inline in an expression.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    // The price the product is sold at: the first pricing phase of the offer sold
    // (OfferResolver.pick); null without one.
    public static Price getPrice(ProductDetails product) {
        ProductDetails.SubscriptionOfferDetails offer = product != null ? OfferResolver.pick(product) : null;
        // The emptiness check keeps get(0) below from throwing IndexOutOfBoundsException.
        if (offer == null || offer.getPricingPhases().getPricingPhaseList().isEmpty()) {
            return null;
        }
        ProductDetails.PricingPhase phase = offer.getPricingPhases().getPricingPhaseList().get(0);
        // The amount stays in micros as the billing library gives it, e.g. 4990000 for 4.99.
        return new Price(phase.getPriceAmountMicros(), phase.getPriceCurrencyCode());
    }

    // The product's regular price (PriceFormatter.findPriceInfo); null without one.
    public static PriceInfo getPriceInfo(ProductDetails product) {
        return product != null ? PriceFormatter.findPriceInfo(product) : null;
    }

    /**
     * A null price counts as zero, so here a missing price looks the same as a free one.
     */
    public static long getAmountMicros(Price price) {
        return price != null ? price.amountMicros : 0L;
    }

    public static String getCurrencyCode(ProductDetails product) {
        // Without a product the currency is an empty string, not null.
        return product != null ? PriceFormatter.currencyCode(product) : "";
    }

    public static String formatPrice(long amountMicros, String currency) {
        return PriceFormatter.formatPrice(amountMicros, currency);
    }
}
