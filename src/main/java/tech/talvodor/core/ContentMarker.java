/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package tech.talvodor.core;

public interface ContentMarker {
}
