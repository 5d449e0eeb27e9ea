/*
 * Adds nothing to GeneratedBuilder; it only forwards the given MessageBase.
 */
package tech.talvodor.core;

public final class PaywallLayout extends GeneratedBuilder {
    public PaywallLayout(MessageBase messageBase) {
        super(messageBase);
    }
}
