/*
 * Holds an enabled flag fixed at construction, an AtomicReference for a pending action that starts
 * as null, and a Compose float state for progress that starts at 0.
 */
package tech.talvodor.core;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

import java.util.concurrent.atomic.AtomicReference;

public final class SnapshotHolder {
    public final AtomicReference<Object> pendingAction;
    public final boolean enabled;
    public final MutableFloatState progress;

    public SnapshotHolder(boolean enabled) {
        this.enabled = enabled;
        this.pendingAction = new AtomicReference(null);
        this.progress = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    }
}
