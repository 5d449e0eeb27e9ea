package tech.talvodor.core;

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

    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    // The price an offer starts at: its first pricing phase; null without phases.
    public static Price getPrice(Offer offer) {
        if (offer == null || offer.pricing.phases.isEmpty()) {
            return null;
        }
        PricingPhase phase = offer.pricing.phases.get(0);
        return new Price(phase.priceMicros, phase.currencyCode);
    }

    // The regular price of an offer: its last pricing phase; null without phases.
    public static PriceInfo getPriceInfo(Offer offer) {
        if (offer == null || offer.pricing.phases.isEmpty()) {
            return null;
        }
        PricingPhase phase = offer.pricing.phases.get(offer.pricing.phases.size() - 1);
        return new PriceInfo(phase.priceMicros, phase.currencyCode);
    }

    public static long getAmountMicros(Price price) {
        return price != null ? price.amountMicros : 0L;
    }

    public static String getCurrencyCode(Offer offer) {
        PriceInfo info = getPriceInfo(offer);
        return info != null && info.currency != null ? info.currency : "";
    }

    // 9990000 micros in EUR gives "9,99 EUR" (two decimals, in the French format).
    public static String formatPrice(long amountMicros, String currency) {
        return String.format(java.util.Locale.FRANCE, "%.2f", amountMicros / 1_000_000d) + " " + (currency != null ? currency : "");
    }
}
