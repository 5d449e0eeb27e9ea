/*
 * Marker interface for paywall listeners that adds nothing to BaseListener.
 */
package tech.talvodor.core;

public interface PaywallListener extends BaseListener {
}
