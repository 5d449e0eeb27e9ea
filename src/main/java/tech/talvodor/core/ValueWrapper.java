/*
 * A final ValueHolder subclass that passes its value straight to the superclass.
 */
package tech.talvodor.core;

public final class ValueWrapper extends ValueHolder {

    public ValueWrapper(Object value) {
        super(value);
    }
}
