package tech.talvodor.core;

import java.io.Serializable;

/**
 * Mutable, serializable holder for a float value.
 */
public final class FloatValue implements Serializable {
    public float value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
