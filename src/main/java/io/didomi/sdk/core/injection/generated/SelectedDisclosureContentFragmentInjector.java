/*
 * Function2 value stored in INJECTORS under ub.class. Calling it passes the target and provider on
 * to InjectionMetadata.injectSelectedDisclosureContentFragment, which sets only dh.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.ub;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class SelectedDisclosureContentFragmentInjector extends LambdaBase implements Function2 {
    public static final SelectedDisclosureContentFragmentInjector INSTANCE = new SelectedDisclosureContentFragmentInjector();

    public SelectedDisclosureContentFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        // The shared InjectionMetadata.INSTANCE is set during that class's initialisation, before
        // this method can be reached through INJECTORS.
        InjectionMetadata.INSTANCE.injectSelectedDisclosureContentFragment((ub) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
