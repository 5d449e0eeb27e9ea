/*
 * Binder client for EventChannel. sendEvent writes the event into an obtained parcel and
 * dispatches it with code 2, while ping dispatches an obtained parcel with nothing written, using
 * code 1.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelProxy extends BinderBase implements EventChannel {
    public ParcelProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final void sendEvent(EventData eventData) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeValue(parcel, eventData);
        dispatch(parcel, 2);
    }

    @Override
    public final void ping() {
        dispatch(obtainParcel(), 1);
    }
}
