/*
 * Declares no members, so implementing it only adds a type.
 */
package tech.talvodor.core;

public interface MarkerInterface2 {
}
