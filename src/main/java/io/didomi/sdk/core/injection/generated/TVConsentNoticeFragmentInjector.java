/*
 * Connects the INJECTORS entry keyed by class a from the notice.ctv package to
 * InjectionMetadata.injectTVConsentNoticeFragment, which sets hh and y8.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.notice.ctv.a;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class TVConsentNoticeFragmentInjector extends LambdaBase implements Function2 {
    public static final TVConsentNoticeFragmentInjector INSTANCE = new TVConsentNoticeFragmentInjector();

    public TVConsentNoticeFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectTVConsentNoticeFragment((a) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // Arguments arrive as Object because Function2 is used without type parameters, and the
        // casts restore their types.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
