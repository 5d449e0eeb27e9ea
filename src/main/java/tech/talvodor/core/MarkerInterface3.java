/*
 * Declares an empty interface that types can implement without adding any methods.
 */
package tech.talvodor.core;

public interface MarkerInterface3 {
}
