/*
 * Immutable holder for a single boolean flag set in the constructor.
 */
package tech.talvodor.core;

public final class EnabledFlag2 {
    public final boolean enabled;
    public EnabledFlag2(boolean enabled) {
        this.enabled = enabled;
    }
}
