/*
 * Client-side binder proxy that sends one-way calls to a remote androidx.media3 IMediaController.
 * Each send method obtains a Parcel, writes the interface token, a sequence number and its
 * arguments, transacts with the code in its name and FLAG_ONEWAY, and recycles the parcel in
 * finally so it is released even when transact throws. Because every call is one-way, there is no
 * reply parcel and a method returns without waiting for the remote side to handle the call.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaControllerProxy implements WindowToken {
    /**
     * Target of every transaction and the value of asBinder; no constructor sets it, so it must be
     * assigned before the first send.
     */
    public IBinder binder;

    @Override
    public final void send3003(int seq, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            // The token must match the descriptor the remote side enforces, or the call is
            // rejected there.
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            // Fields are read back in the order written, so the sequence number must stay before
            // the bundle.
            ModuleLoader.writeTypedObject(parcel, bundle);
            binder.transact(3003, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3009(int seq, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            ModuleLoader.writeTypedObject(parcel, bundle);
            binder.transact(3009, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3007(Bundle bundle, int seq, boolean overrideCurrent) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            ModuleLoader.writeTypedObject(parcel, bundle);
            // The boolean travels as int 1 or 0, placed after the bundle where the receiver
            // expects it.
            parcel.writeInt(overrideCurrent ? 1 : 0);
            binder.transact(3007, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3006() throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            // Writes 0 where the other methods write a caller-supplied sequence number, since this
            // method takes none.
            parcel.writeInt(0);
            binder.transact(3006, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3008(int seq, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            ModuleLoader.writeTypedObject(parcel, bundle);
            binder.transact(3008, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send4001(int seq, int result, Bundle args, String mediaId) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            // Here the string goes before the bundle, with Integer.MAX_VALUE written between them.
            parcel.writeString(mediaId);
            parcel.writeInt(Integer.MAX_VALUE);
            ModuleLoader.writeTypedObject(parcel, args);
            binder.transact(4001, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3002(int seq, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            ModuleLoader.writeTypedObject(parcel, bundle);
            binder.transact(3002, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3011(int seq) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            // Only the sequence number is sent; no bundle follows.
            parcel.writeInt(seq);
            binder.transact(3011, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3001(int seq, Bundle bundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            ModuleLoader.writeTypedObject(parcel, bundle);
            binder.transact(3001, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3005(int seq, Bundle seconds, Bundle connectionHints) throws RemoteException {
        // The second bundle written is always Bundle.EMPTY.
        Bundle bundle = Bundle.EMPTY;
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            ModuleLoader.writeTypedObject(parcel, seconds);
            ModuleLoader.writeTypedObject(parcel, bundle);
            binder.transact(3005, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void send3018(int seq, int arg1, int arg2) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            // Two plain ints follow the sequence number, in argument order.
            parcel.writeInt(arg1);
            parcel.writeInt(arg2);
            binder.transact(3018, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        // Returns the same binder the transactions go through, so callers can compare proxies by
        // it.
        return binder;
    }

    @Override
    public final void send3013(int seq, Bundle bundle1, Bundle bundle2) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(seq);
            ModuleLoader.writeTypedObject(parcel, bundle1);
            // Both bundles follow the sequence number in argument order.
            ModuleLoader.writeTypedObject(parcel, bundle2);
            binder.transact(3013, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
