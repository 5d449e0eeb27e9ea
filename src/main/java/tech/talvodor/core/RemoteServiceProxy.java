/*
 * Client-side Binder proxy that writes the interface token and a string array into a parcel and
 * sends it to the remote object as transaction code 1, without waiting for a reply.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements StringArrayService {
    /**
     * Must be assigned before sendStrings, which dereferences it.
     */
    public IBinder remote;

    @Override
    public final void sendStrings(String[] value) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(StringArrayService.DESCRIPTOR);
            parcel.writeStringArray(value);
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and no reply
            // parcel is needed.
            this.remote.transact(1, parcel, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when writing or transact
            // throws.
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
