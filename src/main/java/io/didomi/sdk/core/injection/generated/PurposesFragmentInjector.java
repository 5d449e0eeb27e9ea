/*
 * Routes the sa.class entry of INJECTORS to InjectionMetadata.injectPurposesFragment, which sets
 * dh and y8 on the target.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.sa;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class PurposesFragmentInjector extends LambdaBase implements Function2 {
    public static final PurposesFragmentInjector INSTANCE = new PurposesFragmentInjector();

    public PurposesFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectPurposesFragment((sa) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        // Returns UnitValue.INSTANCE after the setters have run, since invoke must yield an
        // Object.
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
