/*
 * Receives media controller callbacks over binder and forwards each one as an event code and value
 * to a target held weakly. onTransact checks the interface token, unpacks the arguments for codes
 * 3, 9, 11, 12 and 13, and posts them. Once the target has been garbage collected, events are
 * dropped, but the calls still return true. Event codes equal the transaction codes, except for
 * metadata, which arrives as 3 and is posted as 2.
 */
package tech.talvodor.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements MediaControllerCallback {

    /**
     * Weak, so this stub does not keep the target alive.
     */
    public final WeakReference callbackRef;

    public MediaControllerCallbackStub(ControllerCallbackTarget controllerCallbackTarget) {
        // Registering this object as the local interface lets queryLocalInterface in the same
        // process return it directly.
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        callbackRef = new WeakReference(controllerCallbackTarget);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel parcel2, int i2) throws RemoteException {
        // enforceInterface throws SecurityException if the caller's interface token does not
        // match.
        if (i != 3) {
            if (i != 9) {
                if (i == 11) {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    // Any non-zero int reads as true; for example, 2 gives true and 0 gives false.
                    boolean z = data.readInt() != 0;
                    ControllerCallbackTarget target = (ControllerCallbackTarget) callbackRef.get();
                    if (target != null) {
                        target.postEvent(11, Boolean.valueOf(z));
                    }
                    return true;
                } else if (i == 12) {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    onRepeatModeChanged(data.readInt());
                    return true;
                } else if (i == 13) {
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    ControllerCallbackTarget target = (ControllerCallbackTarget) callbackRef.get();
                    if (target == null) {
                        return true;
                    }
                    target.postEvent(13, null);
                    return true;
                } else if (i != 1598968902) {
                    return super.onTransact(i, data, parcel2, i2);
                } else {
                    parcel2.writeString("android.support.v4.media.session.IMediaControllerCallback");
                    return true;
                }
            }
            // Code 9 reaches this line by falling out of the block above.
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
            onShuffleModeChanged(data.readInt());
            return true;
        }
        data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
        // A leading 0 means no metadata and passes null; otherwise the object is read from the
        // rest of the parcel.
        MediaStateParcel createFromParcel = data.readInt() != 0 ? MediaStateParcel.CREATOR.createFromParcel(data) : null;
        onMetadataChanged(createFromParcel);
        return true;
    }

    @Override
    public final void onShuffleModeChanged(int shuffleMode) {
        ControllerCallbackTarget target = (ControllerCallbackTarget) callbackRef.get();
        if (target != null) {
            target.postEvent(9, Integer.valueOf(shuffleMode));
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        ControllerCallbackTarget target = (ControllerCallbackTarget) callbackRef.get();
        if (target != null) {
            target.postEvent(12, Integer.valueOf(repeatMode));
        }
    }

    @Override
    public final void onMetadataChanged(MediaStateParcel metadata) {
        ControllerCallbackTarget target = (ControllerCallbackTarget) callbackRef.get();
        if (target != null) {
            // metadata may be null and is posted as it is.
            target.postEvent(2, metadata);
        }
    }
}
