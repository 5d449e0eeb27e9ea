/*
 * Wraps one Android KeyEvent so that it can be compared, hashed and printed as a value.
 */
package tech.talvodor.core;

import android.view.KeyEvent;

public final class KeyEventHolder {
    public final KeyEvent nativeKeyEvent;

    public KeyEventHolder(KeyEvent keyEvent) {
        this.nativeKeyEvent = keyEvent;
    }

    public final boolean equals(Object other) {
        if (other instanceof KeyEventHolder) {
            KeyEvent keyEvent = ((KeyEventHolder) other).nativeKeyEvent;
            return lz3.b(this.nativeKeyEvent, keyEvent);
        }
        return false;
    }

    public final int hashCode() {
        // A null wrapped event throws NullPointerException here, while equals passes it on to
        // lz3.b.
        return this.nativeKeyEvent.hashCode();
    }

    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeKeyEvent + ")";
    }
}
