// Stand-in for the subscription promotion's experiment SDK goal tracking: goals are not sent
// anywhere.
package tech.talvodor.core;

public final class SubscriptionPromoTrackingHelper {
    private SubscriptionPromoTrackingHelper() {
    }

    public static void trackGoalEvent(String goal) {
    }
}
