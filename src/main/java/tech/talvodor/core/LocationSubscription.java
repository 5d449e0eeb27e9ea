/*
 * Extends SubscriberSource with a last-location getter and with start and stop methods that each
 * take a CoroutineCallback and return an Object.
 */
package tech.talvodor.core;

import android.location.Location;

public interface LocationSubscription extends SubscriberSource {
    Location getLastLocation();

    Object start(CoroutineCallback continuation);

    Object stop(CoroutineCallback continuation);

    @Override
    boolean getHasSubscribers();

    @Override
    void subscribe(Object data);

    @Override
    void unsubscribe(Object data);
}
