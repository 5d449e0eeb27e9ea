/*
 * Binder wrapper that passes its binder, string and byte to BinderBase.
 */
package tech.talvodor.core;

import android.os.IBinder;

public final class BinderProxy extends BinderBase {
    public BinderProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
