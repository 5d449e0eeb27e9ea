/*
 * Single-method contract that turns an Android IBinder into some object, returned untyped as
 * Object.
 */
package tech.talvodor.core;

import android.os.IBinder;

public interface BinderConverter {
    Object fromBinder(IBinder iBinder);
}
