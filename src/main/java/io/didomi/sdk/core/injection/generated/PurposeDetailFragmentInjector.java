/*
 * Turns InjectionMetadata.injectPurposeDetailFragment into a Function2 value, so the v9 entry of
 * INJECTORS can be invoked without knowing the target's type.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.v9;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class PurposeDetailFragmentInjector extends LambdaBase implements Function2 {
    /**
     * Stateless, so this single INSTANCE is shared by every lookup of v9.class.
     */
    public static final PurposeDetailFragmentInjector INSTANCE = new PurposeDetailFragmentInjector();

    public PurposeDetailFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectPurposeDetailFragment((v9) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
