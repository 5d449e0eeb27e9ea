/*
 * Adapter for aj targets in INJECTORS. Its call reaches InjectionMetadata.injectWebViewUIFragment,
 * which asks for hh first and then dh.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.aj;
import io.didomi.sdk.d2;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class WebViewUIFragmentInjector extends LambdaBase implements Function2 {
    public static final WebViewUIFragmentInjector INSTANCE = new WebViewUIFragmentInjector();

    public WebViewUIFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectWebViewUIFragment((aj) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // Returning UnitValue.INSTANCE completes the Function2 contract once both setters have
        // run.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
