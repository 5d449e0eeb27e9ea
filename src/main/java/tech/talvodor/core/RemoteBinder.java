/*
 * BinderBase subclass that passes binder, descriptor and status unchanged.
 */
package tech.talvodor.core;

import android.os.IBinder;

public final class RemoteBinder extends BinderBase {
    public RemoteBinder(IBinder binder, String descriptor, byte status) {
        super(binder, descriptor, status);
    }
}
