/*
 * Function2 wrapper registered for ii.class. It casts both arguments and forwards them to
 * InjectionMetadata.injectVendorsFragment, which sets dh and hh.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.ii;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class VendorsFragmentInjector extends LambdaBase implements Function2 {
    public static final VendorsFragmentInjector INSTANCE = new VendorsFragmentInjector();

    public VendorsFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectVendorsFragment((ii) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // The unit result is always the same shared object, so callers cannot tell calls apart by
        // it.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
