/*
 * Passes a value and kind byte straight to ObjectHolderBase unchanged.
 */
package tech.talvodor.core;

public final class ObjectWrapper2 extends ObjectHolderBase {
    public ObjectWrapper2(final Object value, final byte kind) {
        super(value, kind);
    }
}
