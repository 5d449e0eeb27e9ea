/*
 * A single shared pointer input handler whose invoke returns UnitValue.INSTANCE at once and
 * ignores both the scope and the continuation.
 */
package tech.talvodor.core;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class NoOpPointerHandler implements PointerInputEventHandler {

    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override
    public final Object invoke(PointerInputContext scope, CoroutineContinuation continuation) {
        return UnitValue.INSTANCE;
    }
}
