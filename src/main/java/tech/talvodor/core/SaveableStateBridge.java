/*
 * Joins a Compose SaveableStateHolder and a saveable-state registry in one object that implements
 * both interfaces. The registry is a new one restored from the given map, and its canBeSaved check
 * is a DispatchFunction around the passed registry. canBeSaved, consumeRestored and
 * registerProvider go straight to that registry, while removeState and SaveableStateProvider go to
 * the holder. performSave first removes holder state for every key stored in savedValues, then
 * returns the registry's saved map.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import java.util.Map;

public final class SaveableStateBridge implements SaveableStateRegistry, SaveableStateHolder {
    public final SaveableStateHolder holder;
    /**
     * An open-addressed key set that performSave walks. It starts empty here.
     */
    public final KeySet savedValues;
    public final SaveableStateRegistry registry;

    public SaveableStateBridge(SaveableStateRegistry registry, Map savedValues, SaveableStateHolder holder) {
        SaveableStateRegistry saveableStateRegistry;

        saveableStateRegistry = SaveableStateRegistryKt.SaveableStateRegistry(savedValues, new DispatchFunction(registry, (byte) 24));
        this.registry = saveableStateRegistry;
        this.holder = holder;
        KeySet emptySet = Defaults6.DEFAULT;
        this.savedValues = new KeySet();
    }

    @Override
    public final boolean canBeSaved(Object obj) {
        return registry.canBeSaved(obj);
    }

    @Override
    public final Map performSave() {
        // Walks the set's backing arrays directly. Each long in metadata packs eight one-byte slot
        // tags, and a tag below 128 marks a slot holding a key, whose element index is group * 8 +
        // slot.
        Object[] keys = this.savedValues.elements;
        long[] metadata = this.savedValues.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skip groups whose eight slots are all empty or deleted
                if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                    // Worked: for earlier groups, group - lastGroup is negative, its complement is
                    // non-negative, and the shift gives 0, so 8 slots. For group == lastGroup, the
                    // complement of 0 is -1 and the shift gives 1, so 7 slots, and the loop ends
                    // after that group.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot = slot + 1) {
                        if ((word & 255) < 128) {
                            Object key = keys[(group << 3) + slot];
                            this.holder.removeState(key);
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        // Runs only after the tracked keys' state has been removed from the holder.
        return this.registry.performSave();
    }

    @Override
    public final Object consumeRestored(String str) {
        return registry.consumeRestored(str);
    }

    @Override
    public final SaveableStateRegistry.Entry registerProvider(String str, ActionHandler2 valueProvider) {
        return registry.registerProvider(str, valueProvider);
    }

    @Override
    public final void SaveableStateProvider(final Object obj, final ComposableLambdaImpl impl, Composer composer, final int i) {
        Composer restartComposer = composer.startRestartGroup(-858296452);
        int dirty = (i & 6) == 0 ? (restartComposer.l(obj) ? 4 : 2) | i : i;
        if ((i & 48) == 0) {
            dirty |= restartComposer.l(impl) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= restartComposer.l(this) ? 256 : 128;
        }
        if (restartComposer.H(dirty & 1, (dirty & 147) != 146)) {
            this.holder.SaveableStateProvider(obj, impl, restartComposer, dirty & 126);
            boolean changed = restartComposer.l(this) | restartComposer.l(obj);
            Object remembered = restartComposer.g();
            if (changed || remembered == Composer.Companion.a) {
                remembered = new KeyEffect(this, obj, (byte) 26);
                restartComposer.J(remembered);
            }
            EffectsKt.b(obj, (ClickHandler2) remembered, restartComposer);
        } else {
            restartComposer.y();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableUpdater(this, obj, impl, i, (byte) 8));
        }
    }

    @Override
    public final void removeState(Object obj) {
        holder.removeState(obj);
    }
}
