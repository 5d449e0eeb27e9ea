// Stand-in for Play Billing's price of an offer's first pricing phase (renamed): amount in micros and currency.
package tech.talvodor.core;

public final class Price {
    public final long amountMicros;
    public final String currency;

    public Price(long amountMicros, String currency) {
        this.amountMicros = amountMicros;
        this.currency = currency;
    }
}
