/*
 * Returns what the holder's current registry answers through a for the given value, or true when
 * the holder has no registry.
 */
package androidx.compose.runtime.saveable;

import tech.talvodor.core.ClickHandler2;

public final class g implements ClickHandler2 {
    public final SaveableStateHolderImpl a;

    public g(SaveableStateHolderImpl stateHolder) {
        this.a = stateHolder;
    }

    @Override
    public Object invoke(Object it) {
        SaveableStateRegistry registry = a.c;
        return registry != null ? Boolean.valueOf(registry.a(it)) : true;
    }
}
