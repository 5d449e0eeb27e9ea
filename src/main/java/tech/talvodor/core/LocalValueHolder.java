/*
 * Holds a Compose composition local whose default comes from
 * DefaultValueProvider.localValueDefault.
 */
package tech.talvodor.core;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public abstract class LocalValueHolder {
    public static final DynamicProvidableCompositionLocal LocalValue = new DynamicProvidableCompositionLocal(DefaultValueProvider.localValueDefault);
}
