/*
 * Empty final class with no fields or methods, carrying no data.
 */
package tech.talvodor.core;

public final class EmptyMarker2 {
}
