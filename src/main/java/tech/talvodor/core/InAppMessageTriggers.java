/*
 * Decides whether in-app messages should fire based on their triggers: across all of them, for a
 * given set of trigger keys, or whether only dynamic triggers apply. It also redeclares the
 * subscriber methods it inherits.
 */
package tech.talvodor.core;

import java.util.Collection;

public interface InAppMessageTriggers extends SubscriptionSource {
    boolean evaluateMessageTriggers(InAppMessageData message);

    @Override
    boolean getHasSubscribers();

    boolean isTriggerOnMessage(InAppMessageData message, Collection<String> triggerKeys);

    boolean messageHasOnlyDynamicTriggers(InAppMessageData message);

    @Override
    void subscribe(Object subscriber);

    @Override
    void unsubscribe(Object subscriber);
}
