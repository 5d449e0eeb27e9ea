package tech.talvodor.core;

/**
 * A newsletter id with whether the user is subscribed to it.
 */
public final class SubscriptionState {
    private final int id;
    private final boolean subscribed;

    public SubscriptionState(int id, boolean subscribed) {
        this.id = id;
        this.subscribed = subscribed;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isSubscribed() {
        return this.subscribed;
    }
}
