/*
 * A memberless interface, so implementing it adds no methods.
 */
package tech.talvodor.core;

public interface MarkerInterface {
}
