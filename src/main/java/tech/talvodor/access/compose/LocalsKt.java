/*
 * Holds the composition local that carries AccessDataLocal values to composables, with its default
 * supplied by AccessDefaultFactory, and builds a default AccessDataLocal whose object arguments
 * are all null.
 */
package tech.talvodor.access.compose;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;

import tech.talvodor.core.AccessDefaultFactory;

public final class LocalsKt {

    /**
     * RestrictedContent and Snippet both read this local to decide what is released.
     */
    private static final ProvidableCompositionLocal<AccessDataLocal> LocalAccess = new DynamicProvidableCompositionLocal<>(new AccessDefaultFactory((byte) 5));

    private static final AccessDataLocal createDefaultAccess() {
        return new AccessDataLocal(null, null, null, null, null, null, null, null, 255, null);
    }

    public static AccessDataLocal newDefaultAccess() {
        return createDefaultAccess();
    }

    public static final ProvidableCompositionLocal<AccessDataLocal> getLocalAccess() {
        return LocalAccess;
    }
}
