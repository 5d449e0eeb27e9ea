// Stand-in for Play Billing's pricing phase of a subscription offer (renamed): price in micros, currency, period and count.
package tech.talvodor.core;

public final class PricingPhase {
    public long priceMicros;
    public String currencyCode;
    public String billingPeriod;
    public int recurrenceCount;
}
