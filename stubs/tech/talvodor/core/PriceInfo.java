// Stand-in for Play Billing's regular price of an offer, its last pricing phase (renamed): amount in micros and currency.
package tech.talvodor.core;

public final class PriceInfo {
    public final long amountMicros;
    public final long priceMicros;
    public final String currency;

    public PriceInfo(long amountMicros, String currency) {
        this.amountMicros = amountMicros;
        this.priceMicros = amountMicros;
        this.currency = currency;
    }
}
