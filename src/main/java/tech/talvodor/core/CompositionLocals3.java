/*
 * Declares one static composition local whose value, when no provider supplies one, comes from
 * DefaultLocalValue.DEFAULT_FACTORY.
 */
package tech.talvodor.core;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class CompositionLocals3 {
    public static final StaticProvidableCompositionLocal LocalDefaultValue = new StaticProvidableCompositionLocal(DefaultLocalValue.DEFAULT_FACTORY);
}
