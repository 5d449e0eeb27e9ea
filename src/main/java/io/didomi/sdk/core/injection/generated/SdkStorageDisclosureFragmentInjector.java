/*
 * Adapter from the Function2 call shape to InjectionMetadata.injectSdkStorageDisclosureFragment,
 * registered for rb.class. It keeps no state of its own.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.rb;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class SdkStorageDisclosureFragmentInjector extends LambdaBase implements Function2 {
    public static final SdkStorageDisclosureFragmentInjector INSTANCE = new SdkStorageDisclosureFragmentInjector();

    public SdkStorageDisclosureFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectSdkStorageDisclosureFragment((rb) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // Casting happens in two steps, the provider here and the target inside inject, so each
        // cast error points at the argument that was wrong.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
