/*
 * Declares an empty abstract base class with no fields or methods.
 */
package tech.talvodor.core;

public abstract class AbstractMarker {
}
