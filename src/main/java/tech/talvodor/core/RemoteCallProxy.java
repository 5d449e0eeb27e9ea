/*
 * Client side of a Binder interface: each query writes its arguments into a parcel, sends it with
 * a fixed transaction code, and reads a MediaContentType back through LogUtil.readWrapper.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallProxy extends BinderBase {
    public final MediaContentType queryIndexed(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Arguments are written as binder, string, int; the receiving side reads the Parcel in the
        // same order, so reordering these lines changes what it sees.
        ParcelWriter.writeBinder(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        parcel = transactAndRead(parcel, 2);
        return LogUtil.readWrapper(parcel);
    }

    public final MediaContentType queryByKey(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeBinder(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        parcel = transactAndRead(parcel, 4);
        return LogUtil.readWrapper(parcel);
    }

    public final MediaContentType queryWithExtra(ObjectWrapper wrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeBinder(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeBinder(parcel, objectWrapper2);
        // The second wrapper goes last, after the int, and the call uses code 8 rather than 2 or
        // 4.
        parcel = transactAndRead(parcel, 8);
        return LogUtil.readWrapper(parcel);
    }

    public RemoteCallProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
