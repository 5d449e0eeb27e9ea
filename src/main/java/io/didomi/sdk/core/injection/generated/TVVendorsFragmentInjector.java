/*
 * Function2 entry for xg targets. It forwards to InjectionMetadata.injectTVVendorsFragment, which
 * asks the provider for hh and passes it to the target.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.xg;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class TVVendorsFragmentInjector extends LambdaBase implements Function2 {
    public static final TVVendorsFragmentInjector INSTANCE = new TVVendorsFragmentInjector();

    public TVVendorsFragmentInjector() {
        super(2);
    }

    /**
     * Declared with typed parameters, so the cast of the target sits in one place, next to the
     * call it feeds.
     */
    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectTVVendorsFragment((xg) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
