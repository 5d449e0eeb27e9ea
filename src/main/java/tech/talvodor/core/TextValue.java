/*
 * Immutable holder for one String value set at construction.
 */
package tech.talvodor.core;

public final class TextValue {
    public final String value;

    public TextValue(String v) {
        value = v;
    }
}
