/*
 * Wraps one mutable boolean in a serializable object whose string form is that boolean.
 */
package tech.talvodor.core;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class FlagBox implements Serializable {
    public boolean value;

    @NonNull
    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
