/*
 * Adapter that gives InjectionMetadata.injectUserInfoFragment the Function2 shape that INJECTORS
 * stores, keyed by ph.class. The only dependency set is dh.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.ph;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class UserInfoFragmentInjector extends LambdaBase implements Function2 {
    /**
     * Created once at class initialisation and reused for every call, since it holds no fields.
     */
    public static final UserInfoFragmentInjector INSTANCE = new UserInfoFragmentInjector();

    public UserInfoFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectUserInfoFragment((ph) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
