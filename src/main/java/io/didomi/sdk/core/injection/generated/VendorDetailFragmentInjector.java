/*
 * Routes the zh.class entry of INJECTORS to InjectionMetadata.injectVendorDetailFragment, which
 * sets dh and then hh on the target.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.zh;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class VendorDetailFragmentInjector extends LambdaBase implements Function2 {
    public static final VendorDetailFragmentInjector INSTANCE = new VendorDetailFragmentInjector();

    public VendorDetailFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectVendorDetailFragment((zh) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // If the dh lookup succeeds and the hh lookup throws, the target keeps dh but not hh.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
