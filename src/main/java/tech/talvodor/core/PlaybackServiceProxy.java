/*
 * Client-side Binder proxy for PlaybackService. Each method gets a data parcel from BinderBase,
 * writes any argument into it, and sends it with transact under a fixed code: 1 start, 2 stop, 3
 * registerListener, 4 setVolume, 5 setOptions, 6 release, 7 pause. Whatever reads these
 * transactions depends on those codes and on the order of written arguments, so changing either
 * breaks the exchange.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;

public final class PlaybackServiceProxy extends BinderBase implements PlaybackService {
    @Override // tech.talvodor.core.PlaybackService
    public final void setVolume(int i) {
        Parcel data = obtainData();
        data.writeInt(i);
        transact(data, 4);
    }

    @Override // tech.talvodor.core.PlaybackService
    public final void registerListener(PlaybackListener listener) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, listener);
        transact(data, 3);
    }

    @Override // tech.talvodor.core.PlaybackService
    public final void setOptions(PlaybackOptions options) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, options);
        transact(data, 5);
    }

    @Override // tech.talvodor.core.PlaybackService
    public final void start() {
        transact(obtainData(), 1);
    }

    @Override // tech.talvodor.core.PlaybackService
    public final void stop() {
        transact(obtainData(), 2);
    }

    @Override // tech.talvodor.core.PlaybackService
    public final void release() {
        transact(obtainData(), 6);
    }

    @Override // tech.talvodor.core.PlaybackService
    public final void pause() {
        transact(obtainData(), 7);
    }

    /**
     * The binder, string and byte are handed unchanged to BinderBase.
     */
    public PlaybackServiceProxy(IBinder iBinder, String str, byte b2) {
        super(iBinder, str, b2);
    }
}
