/*
 * Adapter stored in INJECTORS under s9.class. Its call reaches
 * InjectionMetadata.injectPurposeCategoryFragment, which makes one lookup, dh, and hands the
 * result to the target.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.s9;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class PurposeCategoryFragmentInjector extends LambdaBase implements Function2 {
    public static final PurposeCategoryFragmentInjector INSTANCE = new PurposeCategoryFragmentInjector();

    public PurposeCategoryFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectPurposeCategoryFragment((s9) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // The casts give the untyped Function2 arguments the types that the injection method
        // needs.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
