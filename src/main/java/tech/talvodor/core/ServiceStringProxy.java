/*
 * Client-side binder proxy that reads two strings from a remote service. Each getter sends a fresh
 * request from the base class under its own transaction code, 1 for the label and 2 for the
 * version. It then reads one string from the reply and recycles the reply before returning.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceStringProxy extends BinderBase implements IconBinderProxy {

    public ServiceStringProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override // tech.talvodor.core.IconBinderProxy
    public final String readLabel() {
        Parcel reply = transactAndReply(obtainRequest(), 1);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // tech.talvodor.core.IconBinderProxy
    public final String readVersion() {
        Parcel reply = transactAndReply(obtainRequest(), 2);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
