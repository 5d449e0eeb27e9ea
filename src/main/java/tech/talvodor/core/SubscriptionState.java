package tech.talvodor.core;

/**
 * Whether the user is subscribed to one newsletter, as sent to the server.
 */
public final class SubscriptionState {
    private final int id;
    private final boolean subscribed;

    public SubscriptionState(int id, boolean subscribed) {
        this.id = id;
        this.subscribed = subscribed;
    }

    public int getId() {
        return id;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
