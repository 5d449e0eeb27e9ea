// Stand-in for Play Billing's renamed price helpers of a product's details: the stand-in
// ProductDetails carries no offer, so no price and no currency are found.
package tech.talvodor.core;

import com.android.billingclient.api.ProductDetails;

import java.util.Locale;

public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static PriceInfo findPriceInfo(ProductDetails product) {
        return null;
    }

    public static String currencyCode(ProductDetails product) {
        return "";
    }

    // 9990000 micros in EUR gives "9,99 EUR".
    public static String formatPrice(long amountMicros, String currency) {
        return String.format(Locale.FRANCE, "%.2f", amountMicros / 1_000_000d) + " " + (currency != null ? currency : "");
    }
}
