/*
 * Binder proxy that sends a Bundle to the remote side in a parcel, using transaction code 1 for
 * updates and 2 for starts.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class SessionCallbackBinder extends BinderBase implements BundleCallback {
    public SessionCallbackBinder(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final void notifyUpdate(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        // The receiving binder tells the two calls apart only by these codes.
        transact(parcel, 1);
    }

    @Override
    public final void notifyStart(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        transact(parcel, 2);
    }
}
