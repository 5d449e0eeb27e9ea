/*
 * Creates a fresh SaveableStateHolderImpl backed by an empty LinkedHashMap, which keeps keys in
 * insertion order.
 */
package androidx.compose.runtime.saveable;

import java.util.LinkedHashMap;

import tech.talvodor.core.ActionHandler2;

public final class h implements ActionHandler2 {
    @Override
    public Object invoke() {
        return new SaveableStateHolderImpl(new LinkedHashMap());
    }
}
