/*
 * Marker interface that adds nothing to ScopeBase.
 */
package tech.talvodor.core;

public interface ScopedSource extends ScopeBase {
}
