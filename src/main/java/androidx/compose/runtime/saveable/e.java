/*
 * Adds a registry wrapper to the holder's registry table under a key when invoked. If registries.b
 * reports false for the key, the key's entry in the holder's map is removed, the wrapper is stored
 * through l, and a dispose object built from the holder, key and wrapper is returned. Otherwise
 * the key is logged as used multiple times and null is returned.
 */
package androidx.compose.runtime.saveable;

import tech.talvodor.core.he5;
import tech.talvodor.core.ClickHandler2;
import tech.talvodor.core.FailureLog;

public final class e implements ClickHandler2 {
    public final SaveableStateHolderImpl a;
    public final Object b;
    public final SaveableStateRegistryWrapper c;

    public e(SaveableStateHolderImpl stateHolder, Object key, SaveableStateRegistryWrapper registry) {
        this.a = stateHolder;
        this.b = key;
        this.c = registry;
    }

    @Override
    public Object invoke(Object scope) {
        SaveableStateHolderImpl stateHolder = a;
        he5 registries = stateHolder.b;
        Object key = this.b;

        if (!registries.b(key)) {
            stateHolder.a.remove(key);
            SaveableStateRegistryWrapper value = c;
            registries.l(key, value);
            return new SaveableStateHolderImpl$SaveableStateProvider$lambda$0$1$0$$inlined$onDispose$1(stateHolder, key, value);
        }

        FailureLog.logWrapped(key, " was used multiple times ", "Key ");
        return null;
    }
}
