/*
 * Binder wrapper that adds RemoteService to BinderBase and passes its constructor arguments
 * through unchanged.
 */
package tech.talvodor.core;

import android.os.IBinder;

public final class BinderProxy2 extends BinderBase implements RemoteService {
    public BinderProxy2(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
