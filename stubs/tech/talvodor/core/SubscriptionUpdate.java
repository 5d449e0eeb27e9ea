// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (renamed): no previous purchase.
package tech.talvodor.core;

public final class SubscriptionUpdate {
    public SubscriptionUpdate(byte kind) {
    }
}
