/*
 * Acts as the re-entry point for a recompose scope. Each invoke calls e on the stored
 * SaveableStateHolderImpl with the stored key and content, the composer passed in, and flags
 * derived from the stored changed value.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import tech.talvodor.core.a13;
import tech.talvodor.core.UnitValue;

public final class f implements a13 {
    public final SaveableStateHolderImpl a;
    public final Object b;
    public final ComposableLambdaImpl c;
    public final int d;

    public f(SaveableStateHolderImpl stateHolder, Object key, ComposableLambdaImpl content, int changed) {
        this.a = stateHolder;
        this.b = key;
        this.c = content;
        this.d = changed;
    }

    @Override
    public Object invoke(Object $composer, Object $force) {
        Composer composer = (Composer) $composer;
        ((Integer) $force).intValue();
        // The stored changed bits are ORed with 1 before RecomposeScopeImplKt.a, so 6 becomes 7
        // and 7 stays 7.
        int changedFlags = RecomposeScopeImplKt.a(d | 1);
        a.e(b, c, composer, changedFlags);
        return UnitValue.INSTANCE;
    }
}
