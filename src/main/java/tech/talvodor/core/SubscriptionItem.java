package tech.talvodor.core;

// One store offer listed on the subscription screen, from the remote configuration: the product
// id and the period, period note and price suffix shown beside its price.
public final class SubscriptionItem {
    private String productId;
    private String period;
    private String periodInfo;
    private String priceSuffix;

    public String getProductId() {
        return this.productId;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getPeriodInfo() {
        return this.periodInfo;
    }

    public String getPriceSuffix() {
        return this.priceSuffix;
    }
}
