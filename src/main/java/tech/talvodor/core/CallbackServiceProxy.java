/*
 * Client-side binder proxy that turns each CallbackService call into a transaction with a fixed
 * code: 1 setListener, 2 stop, 3 pause, 4 resume, 5 release.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackServiceProxy extends BinderBase implements CallbackService {
    @Override
    public final void pause() {
        sendTransaction(obtainParcel(), 3);
    }

    @Override
    public final void release() {
        sendTransaction(obtainParcel(), 5);
    }

    @Override
    public final void resume() {
        sendTransaction(obtainParcel(), 4);
    }

    @Override
    public final void setListener(ServiceListener listener) {
        Parcel parcel = obtainParcel();
        // The listener is written into the parcel as a binder interface before sending, so it
        // travels with transaction code 1.
        ParcelHelper.writeInterface(parcel, listener);
        sendTransaction(parcel, 1);
    }

    @Override
    public final void stop() {
        sendTransaction(obtainParcel(), 2);
    }

    public CallbackServiceProxy(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }
}
