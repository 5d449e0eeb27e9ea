/*
 * Wraps a remote IBinder as an IInterface by passing the binder, interface name and type byte to
 * BinderBase.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceBinder extends BinderBase implements IInterface {
    public ServiceBinder(IBinder delegate, String interfaceName, byte type) {
        super(delegate, interfaceName, type);
    }
}
