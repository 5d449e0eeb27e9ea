/*
 * Wraps a string as a typed entry whose getType returns one fixed constant.
 */
package tech.talvodor.core;

public final class TypedString implements TypedEntry {
    public final String text;

    public TypedString(String text) {
        this.text = text;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
