/*
 * Binder proxy whose sendRequest writes a RemoteListener into a fresh parcel and sends it as
 * transaction code 4.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelableProxy extends BinderBase implements PaymentCallback {
    @Override
    public final void sendRequest(RemoteListener listener) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeValue(parcel, listener);
        sendTransaction(parcel, 4);
    }

    public ParcelableProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
