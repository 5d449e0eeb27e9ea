/*
 * Removes a registered location listener from a connected location client and sends the removal to
 * the remote service. doUnregister finds the listener's holder in the client's shared listener
 * map, drops the holder's reference to the listener, and makes one binder call. That call carries
 * the holder and a callback wrapping this object.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public final class LocationUpdatesRemover extends RemoteUpdatesBase {
    public final LocationChangeListener listener;

    public LocationUpdatesRemover(GoogleApiClient googleApiClient, LocationChangeListener locationCallback) {
        super(googleApiClient);
        this.listener = locationCallback;
    }

    @Override
    public final void doUnregister(LocationClient client) throws RemoteException {
        LocationService locationService = (LocationService) client;
        LocationChangeListener listener = this.listener;
        // The key pairs the listener object with its interface's simple name, so it matches only a
        // holder stored under that same pair.
        String simpleName = LocationChangeListener.class.getSimpleName();

        Checks.checkNotEmpty(simpleName, "Listener type must not be empty");
        ListenerKey key = new ListenerKey(listener, simpleName);

        IBinder remoteCallback = new RemoteCallback(this);
        ((LocationService) ((ApiHolder) locationService.listenerManager.apiHolder).client).checkConnected();
        // The map lock covers both the removal and the remote call, so other code that
        // synchronises on the map cannot change it in between.
        synchronized ((HashMap) locationService.listenerManager.listeners) {
            ListenerHolder listenerHolder = (ListenerHolder) ((HashMap) locationService.listenerManager.listeners).remove(key);
            // An unknown key means nothing was registered, and no remote call is made.
            if (listenerHolder != null) {
                synchronized (listenerHolder) {
                    listenerHolder.listenerRef.listener = null;
                }
                BinderBase service = ((ApiHolder) locationService.listenerManager.apiHolder).getService();
                int type = ListenerHolder.TYPE;

                IInterface queryLocalInterface = listenerHolder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
                // Uses the holder's local stub when it answers for the interface and wraps it in a
                // proxy otherwise; in both cases only its binder is sent. The callback below is
                // handled the same way.
                if (queryLocalInterface instanceof LocationListenerStub) {
                    queryLocalInterface = (LocationListenerStub) queryLocalInterface;
                } else {
                    queryLocalInterface = new LocationListenerProxy(listenerHolder, "com.google.android.gms.location.ILocationListener", (byte) 3);
                }

                IInterface queryLocalInterface2 = remoteCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                if (queryLocalInterface2 instanceof FusedCallback) {
                    queryLocalInterface2 = (FusedCallback) queryLocalInterface2;
                } else {
                    queryLocalInterface2 = new FusedCallbackProxy(remoteCallback);
                }

                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.descriptor);

                int flags = ParcelConstants.FLAG;
                // The 1 written before the object body marks the parcelable as present.
                parcel.writeInt(1);

                int position1 = ParcelWriter.beginObject(parcel, 20293);

                // Field 1 is written as a 4-byte int holding 2, followed by the two binders at
                // field ids 3 and 6. finishObject then closes the object opened by beginObject.
                ParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(2);

                ParcelWriter.writeBinder(parcel, 3, queryLocalInterface.asBinder());
                ParcelWriter.writeBinder(parcel, 6, queryLocalInterface2.asBinder());

                ParcelWriter.finishObject(parcel, position1);
                service.callRemote(parcel, 59);
            }
        }
    }
}
