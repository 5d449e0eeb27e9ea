/*
 * Function2 adapter registered in INJECTORS for o0.class. Invoking it forwards to
 * InjectionMetadata.injectConsentNoticeBottomFragment, which fills three dependencies.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.o0;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class ConsentNoticeBottomFragmentInjector extends LambdaBase implements Function2 {
    public static final ConsentNoticeBottomFragmentInjector INSTANCE = new ConsentNoticeBottomFragmentInjector();

    public ConsentNoticeBottomFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectConsentNoticeBottomFragment((o0) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        inject(target, (d2) provider);
        // invoke must return an Object, so it returns the shared UnitValue.INSTANCE, which carries
        // no data for the caller to read.
        return UnitValue.INSTANCE;
    }
}
