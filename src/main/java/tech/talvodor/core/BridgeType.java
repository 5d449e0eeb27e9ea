/*
 * Enum of three bridge kinds, each carrying a lowercase string that toString returns unchanged.
 */
package tech.talvodor.core;

public enum BridgeType {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    BridgeType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
