/*
 * Wraps InjectionMetadata.injectAdditionalDataProcessingDetailFragment as a Function2, so
 * INJECTORS can store it under e.class and call it with plain Object arguments.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.e;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class AdditionalDataProcessingDetailFragmentInjector extends LambdaBase implements Function2 {
    public static final AdditionalDataProcessingDetailFragmentInjector INSTANCE = new AdditionalDataProcessingDetailFragmentInjector();

    public AdditionalDataProcessingDetailFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectAdditionalDataProcessingDetailFragment((e) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // The provider is cast to d2 here and the target to e inside inject. Either mismatch
        // throws ClassCastException before any dependency is set.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
