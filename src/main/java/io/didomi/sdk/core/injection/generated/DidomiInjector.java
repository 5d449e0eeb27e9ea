/*
 * Function2 adapter whose call reaches the InjectionMetadata method that sets 29 dependencies on
 * its target, the longest injection routine there.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.d2;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class DidomiInjector extends LambdaBase implements Function2 {
    public static final DidomiInjector INSTANCE = new DidomiInjector();

    public DidomiInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectDidomi((Didomi) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // A target of any other class fails the cast in inject before a single setter is called.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
