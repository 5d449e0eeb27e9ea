/*
 * Function2 adapter registered for TVPreferencesDialogActivity. Invoking it casts both arguments
 * and forwards them to InjectionMetadata.injectTVPreferencesDialogActivity, which sets hh and y8
 * through the target's a overloads.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class TVPreferencesDialogActivityInjector extends LambdaBase implements Function2 {
    /**
     * Read by InjectionMetadata's static block, which triggers this class's initialisation when
     * INJECTORS is built.
     */
    public static final TVPreferencesDialogActivityInjector INSTANCE = new TVPreferencesDialogActivityInjector();

    public TVPreferencesDialogActivityInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectTVPreferencesDialogActivity((TVPreferencesDialogActivity) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
