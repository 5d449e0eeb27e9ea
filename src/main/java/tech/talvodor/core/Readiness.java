/*
 * Declares one method reporting whether the implementer is ready.
 */
package tech.talvodor.core;

public interface Readiness {
    boolean isReady();
}
