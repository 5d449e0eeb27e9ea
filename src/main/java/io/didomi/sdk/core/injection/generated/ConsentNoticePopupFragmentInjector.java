/*
 * Bridges the INJECTORS entry for q0.class to InjectionMetadata.injectConsentNoticePopupFragment,
 * casting both untyped arguments on the way.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.q0;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class ConsentNoticePopupFragmentInjector extends LambdaBase implements Function2 {
    public static final ConsentNoticePopupFragmentInjector INSTANCE = new ConsentNoticePopupFragmentInjector();

    public ConsentNoticePopupFragmentInjector() {
        // The 2 passed up matches the two parameters that invoke takes.
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectConsentNoticePopupFragment((q0) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // Wrong argument types surface as ClassCastException here or in inject, not as a silent
        // no-op.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
