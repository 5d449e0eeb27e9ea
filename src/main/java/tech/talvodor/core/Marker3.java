/*
 * Declares an empty final class with no members, state or behaviour.
 */
package tech.talvodor.core;

public final class Marker3 {
}
