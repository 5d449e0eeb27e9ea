/*
 * Wraps a remote IBinder with its interface descriptor and kind, and adds no behaviour to
 * BinderBase.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderClient extends BinderBase implements IInterface {
    public BinderClient(IBinder iBinder, String str, byte kind) {
        super(iBinder, str, kind);
    }
}
