/*
 * Concrete binder proxy typed as RemoteAdService that passes its binder, descriptor and variant
 * byte straight to BinderBase.
 */
package tech.talvodor.core;

import android.os.IBinder;

public final class BinderStub extends BinderBase implements RemoteAdService {
    public BinderStub(IBinder binder, String descriptor, byte variant) {
        super(binder, descriptor, variant);
    }
}
