/*
 * Rebuilds a SaveableStateHolderImpl from a restored map of saved states; the argument must be a
 * Map.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

import tech.talvodor.core.ClickHandler2;

public final class d implements ClickHandler2 {
    @Override
    public Object invoke(Object it) {
        Map savedStates = (Map) it;
        return new SaveableStateHolderImpl(savedStates);
    }
}
