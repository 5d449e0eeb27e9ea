/*
 * Wrapper stored under oe.class in INJECTORS. Its call reaches
 * InjectionMetadata.injectTVPurposesFragment, which sets hh on the target.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.oe;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class TVPurposesFragmentInjector extends LambdaBase implements Function2 {
    public static final TVPurposesFragmentInjector INSTANCE = new TVPurposesFragmentInjector();

    public TVPurposesFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectTVPurposesFragment((oe) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // A provider of any type other than d2 fails this cast.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
