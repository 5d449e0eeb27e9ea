/*
 * Sets the shared flag whenever the controllable inset types passed to the callback include the
 * IME bit, and clears it otherwise.
 */
package tech.talvodor.core;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/** Tracks IME visibility via AtomicBoolean. */
public final class ImeVisibilityListener implements android.view.WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    /**
     * The caller's AtomicBoolean is kept by reference, so the caller sees every update this
     * listener makes.
     */
    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(android.view.WindowInsetsController controller, int types) {
        // 8 is the IME inset type.
        imeVisible.set((types & 8) != 0);
    }
}
