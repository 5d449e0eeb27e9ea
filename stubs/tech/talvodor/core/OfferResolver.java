// Stand-in for the Play Billing offer lookup (renamed): the offer sold to a new subscriber is the
// product's offer that starts at the lowest price (its base plan when no offer is lower).
package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public final class OfferResolver {
    private OfferResolver() {
    }

    /** The offer sold; null for a product without offers. */
    public static ProductDetails.SubscriptionOfferDetails pick(ProductDetails product) {
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        if (offers == null) {
            return null;
        }
        ProductDetails.SubscriptionOfferDetails picked = null;
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (picked == null || PriceFormatter.offerPrice(offer) < PriceFormatter.offerPrice(picked)) {
                picked = offer;
            }
        }
        return picked;
    }

    /** The token of the offer sold; null for a product without offers. */
    public static OfferResult resolve(ProductDetails product) {
        ProductDetails.SubscriptionOfferDetails offer = pick(product);
        return offer != null ? new OfferResult(offer.getOfferToken()) : null;
    }
}
