/*
 * A singleton function whose invoke creates a new SubscriptionModel; SubscriptionStore hands it to
 * its loader base.
 */
package tech.talvodor.core;

public final class SubscriptionFactory extends LambdaBase implements ActionHandler2 {
    public static final SubscriptionFactory INSTANCE = new SubscriptionFactory();

    public SubscriptionFactory() {
        super(0);
    }

    @Override
    public final SubscriptionModel invoke() {
        return new SubscriptionModel();
    }
}
