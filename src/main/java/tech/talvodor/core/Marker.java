/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package tech.talvodor.core;

public interface Marker {
}
