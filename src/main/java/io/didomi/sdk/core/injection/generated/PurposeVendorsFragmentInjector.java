/*
 * Function2 wrapper for oa targets: invoke casts the provider to d2, inject casts the target to
 * oa, and then InjectionMetadata sets dh and hh.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.oa;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class PurposeVendorsFragmentInjector extends LambdaBase implements Function2 {
    public static final PurposeVendorsFragmentInjector INSTANCE = new PurposeVendorsFragmentInjector();

    public PurposeVendorsFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectPurposeVendorsFragment((oa) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // Arguments are accepted only in the order target, provider; swapped arguments fail the
        // casts.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
