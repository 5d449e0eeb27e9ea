/*
 * Receives Binder transactions carrying register or app set ID results and forwards each to a
 * ResultSink. Each branch of onTransact reads a presence flag with an optional Status, then its
 * payload. It then completes the sink with the payload when the status code is not positive, or
 * fails it with an ApiError built from the status. Only the register branch rejects a parcel with
 * unread bytes left over.
 */
package tech.talvodor.core;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binder callback for one of two interfaces, fixed by the constructor used: mode 0 handles
 * register results, mode 1 handles app set ID results. Mode 21 is the callback of the user-link
 * request, whose answer is not used.
 */
public final class CallbackStub extends Binder implements IInterface, Callback {

    /**
     * Receives each outcome; left null by the byte-mode constructor.
     */
    public final ResultSink callback;
    public final byte mode;

    public CallbackStub(RegisterClient client, ResultSink callback) {

        super();
        this.mode = (byte) 0;
        this.callback = callback;
        // Attaching the descriptor makes getInterfaceDescriptor return it, which the
        // enforceInterface check in onTransact relies on.
        attachInterface(this, "com.google.android.gms.cloudmessaging.internal.IRegisterCallback");
    }

    @Override
    public final IBinder asBinder() {

        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {

        byte mode = this.mode;
        ApiError fullError;
        switch (mode) {
            case 0:
                // Codes above the user range are offered to Binder first
                if (code <= 16777215) {
                    // Throws if the caller did not write the same interface token first, so a
                    // parcel meant for another interface is not misread.
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, parcel, reply, flags)) {
                    return true;
                }

                if (code != 1) {
                    // Returning false tells Binder that this code was not handled.
                    return false;
                }

                // Each parcelable is preceded by an int flag, and zero means the value was not
                // sent and reads as null.
                Status status = parcel.readInt() == 0 ? null : Status.CREATOR.createFromParcel(parcel);
                String registration = parcel.readString();
                RegisterInfo info = parcel.readInt() != 0 ? RegisterInfo.CREATOR.createFromParcel(parcel) : null;
                int dataAvail = parcel.dataAvail();
                if (dataAvail > 0) {
                    // Sized for the 45-character prefix plus the digits of the count, e.g. 12
                    // unread bytes give 2 + 45 = 47.
                    int capacity = String.valueOf(dataAvail).length() + 45;
                    String message = TextUtil.joinNumber(dataAvail, "Parcel data not fully consumed, unread size: ",
                            new StringBuilder(capacity));
                    throw new BadParcelableException(message);
                }

                ResultSink registerCallback = this.callback;
                // A non-positive status code completes with the registration string. Anything else
                // fails the callback with an error built from the status.
                if (status.getStatusCode() <= 0) {
                    registerCallback.complete(registration);
                    return true;
                }

                // A status that carries a resolution becomes the resolvable error type, so the
                // receiver can act on it.
                if (status.getResolution() != null) {
                    fullError = new ResolvableApiError(status);
                } else {
                    fullError = new ApiError(status);
                }

                registerCallback.fail(fullError);
                return true;

            default:
                if (code <= 16777215) {
                    parcel.enforceInterface(getInterfaceDescriptor());
                } else if (super.onTransact(code, parcel, reply, flags)) {
                    return true;
                }

                if (code != 1) {
                    return false;
                }

                Status appSetStatus = parcel.readInt() == 0 ? null : Status.CREATOR.createFromParcel(parcel);
                AppSetInfoParcel infoParcel = parcel.readInt() == 0 ? null
                        : AppSetInfoParcel.CREATOR.createFromParcel(parcel);
                AppSetIdResult idResult = null;

                if (infoParcel != null) {
                    // Only the id and its type are kept from the parcel.
                    idResult = new AppSetIdResult(infoParcel.id, infoParcel.idType);
                }

                ResultSink appSetCallback = this.callback;
                if (appSetStatus.getStatusCode() <= 0) {
                    // Completes with null when no info parcel was sent.
                    appSetCallback.complete(idResult);
                    return true;
                }

                if (appSetStatus.getResolution() != null) {
                    fullError = new ResolvableApiError(appSetStatus);
                } else {
                    fullError = new ApiError(appSetStatus);
                }

                appSetCallback.fail(fullError);
                return true;

        }
    }

    public CallbackStub(ResultSink callback) {

        super();
        this.mode = (byte) 1;
        this.callback = callback;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    /**
     * A request callback that ignores the answer, as the user-link request does (mode 21).
     */
    public CallbackStub(byte mode) {
        // No interface descriptor is attached and the callback stays null; the retrofit callbacks
        // below are empty, so responses and failures are dropped.
        this.mode = mode;
        this.callback = null;
    }

    @Override
    public final void onResponse(Call call, Response response) {
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
    }
}
