// Stand-in for Play Billing's renamed price helpers of a product's details: the base plan's
// regular price and currency, an offer's starting price, and a price written out.
package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

import java.util.List;
import java.util.Locale;

public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** The regular price (last pricing phase) of the base plan, else of the first offer; null without one. */
    public static PriceInfo findPriceInfo(ProductDetails product) {
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        ProductDetails.SubscriptionOfferDetails basePlan = offers.get(0);
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (offer.getOfferId() == null) {
                basePlan = offer;
                break;
            }
        }
        List<ProductDetails.PricingPhase> phases = basePlan.getPricingPhases().getPricingPhaseList();
        if (phases.isEmpty()) {
            return null;
        }
        ProductDetails.PricingPhase phase = phases.get(phases.size() - 1);
        return new PriceInfo(phase.getPriceAmountMicros(), phase.getPriceCurrencyCode());
    }

    public static String currencyCode(ProductDetails product) {
        PriceInfo info = findPriceInfo(product);
        return info != null && info.currency != null ? info.currency : "";
    }

    /** The price an offer starts at: its first pricing phase's. */
    public static long offerPrice(ProductDetails.SubscriptionOfferDetails offer) {
        List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
        return phases.isEmpty() ? 0L : phases.get(0).getPriceAmountMicros();
    }

    // 9990000 micros in EUR gives "9,99 EUR".
    public static String formatPrice(long amountMicros, String currency) {
        return String.format(Locale.FRANCE, "%.2f", amountMicros / 1_000_000d) + " " + (currency != null ? currency : "");
    }
}
