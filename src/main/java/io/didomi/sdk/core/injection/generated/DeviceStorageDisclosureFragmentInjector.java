/*
 * Lets INJECTORS treat m1 targets uniformly: invoke casts the provider, inject casts the target,
 * and InjectionMetadata.injectDeviceStorageDisclosureFragment sets dh and hh on it.
 */
package io.didomi.sdk.core.injection.generated;

import io.didomi.sdk.d2;
import io.didomi.sdk.m1;

import kotlin.jvm.functions.Function2;
import tech.talvodor.core.UnitValue;
import tech.talvodor.core.LambdaBase;

final class DeviceStorageDisclosureFragmentInjector extends LambdaBase implements Function2 {
    /**
     * One stateless instance is enough, and the static block of InjectionMetadata reads this field
     * when it builds INJECTORS.
     */
    public static final DeviceStorageDisclosureFragmentInjector INSTANCE = new DeviceStorageDisclosureFragmentInjector();

    public DeviceStorageDisclosureFragmentInjector() {
        super(2);
    }

    public final void inject(Object target, d2 provider) {
        InjectionMetadata.INSTANCE.injectDeviceStorageDisclosureFragment((m1) target, provider);
    }

    @Override
    public Object invoke(Object target, Object provider) {
        inject(target, (d2) provider);
        return UnitValue.INSTANCE;
    }
}
