/*
 * Event holder that passes its value and kind straight to ObjectHolderBase.
 */
package tech.talvodor.core;

public final class TypedEvent extends ObjectHolderBase {
    public TypedEvent(Object value, byte kind) {
        super(value, kind);
    }
}
