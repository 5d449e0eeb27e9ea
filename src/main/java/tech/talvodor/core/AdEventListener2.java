/*
 * Interface that only joins BaseListener and ListenerScope and adds no members.
 */
package tech.talvodor.core;

public interface AdEventListener2 extends BaseListener, ListenerScope {
}
