/*
 * Wraps another KeyListener, taking over only the two delete keys in onKeyDown and forwarding
 * every other call unchanged.
 */
package tech.talvodor.core;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerDelegate implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerDelegate(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    /**
     * Backward delete goes to DeleteKeyHandler.handleDelete with false and forward delete with
     * true; any other key code counts as unhandled.
     */
    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i != 67 ? i != 112 ? false : DeleteKeyHandler.handleDelete(editable, keyEvent, true) : DeleteKeyHandler.handleDelete(editable, keyEvent, false)) {
            // After a handled delete the meta state is adjusted and the event consumed, so the
            // wrapped listener never sees it.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        // Unhandled codes, and delete keys that handleDelete declined, fall through to the wrapped
        // listener.
        return this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
