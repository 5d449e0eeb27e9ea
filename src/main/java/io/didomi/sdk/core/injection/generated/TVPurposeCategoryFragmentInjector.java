/*
 * Lets INJECTORS reach InjectionMetadata.injectTVPurposeCategoryFragment for ad targets. That
 * method makes a single lookup, hh.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.ad;
import io.didomi.sdk.d2;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class TVPurposeCategoryFragmentInjector extends LambdaBase implements Function2 {
    public static final TVPurposeCategoryFragmentInjector INSTANCE = new TVPurposeCategoryFragmentInjector();

    public TVPurposeCategoryFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectTVPurposeCategoryFragment((ad) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // No value comes back from inject, so invoke returns the shared UnitValue.INSTANCE to
        // satisfy Function2.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
