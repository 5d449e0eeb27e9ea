/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package tech.talvodor.core;

public interface Marker5 {
}
