/*
 * Copies a new saver, registry, key, value and inputs into a SaveableHolder when invoked. If the
 * holder's registry or key differs from the one it had, and the holder already has an entry, that
 * entry is re-registered. The action returns the unit value, so callers use it only for its side
 * effects.
 */
package androidx.compose.runtime.saveable;

import tech.talvodor.core.ActionHandler2;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.UnitValue;

public final class a implements ActionHandler2 {
    public final SaveableHolder a;
    public final Saver b;
    public final SaveableStateRegistry c;
    public final String d;
    public final Object e;
    public final Object[] f;

    public a(SaveableHolder holder, Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        this.a = holder;
        this.b = saver;
        this.c = registry;
        this.d = key;
        this.e = value;
        this.f = inputs;
    }

    @Override
    public Object invoke() {
        SaveableHolder holder = this.a;
        // Both change checks read the holder's old registry and key before they are overwritten.
        // Swapping the order would make them always report no change.
        boolean registryChanged = holder.b != this.c;
        holder.b = this.c;
        boolean keyChanged = !StringUtils.areEqual(holder.c, this.d);
        holder.c = this.d;
        holder.a = this.b;
        holder.d = this.e;
        holder.e = this.f;

        // if key or registry has been updated, drop the old entry and register again
        SaveableStateRegistry.Entry entry = holder.f;
        if (entry != null && (registryChanged || keyChanged)) {
            entry.a();
            holder.f = null;
            holder.d();
        }

        return UnitValue.INSTANCE;
    }
}
