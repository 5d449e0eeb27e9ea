// Stand-in for kotlin.SynchronizedLazyImpl under its renamed name: hands on to the Kotlin stdlib's lazy.
package tech.talvodor.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ContextLazy implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public ContextLazy(Function0<?> initializer) {
        this.lazy = LazyKt.lazy((Function0<Object>) initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
