/*
 * Three orientation values: vertical, horizontal, or both at once.
 */
package tech.talvodor.core;

public enum Orientation {
    Vertical,
    Horizontal,
    Both;

    private Orientation() {
    }
}
