/*
 * Wraps a binder together with its interface descriptor and a type byte, handing all three to
 * BinderBase.
 */
package tech.talvodor.core;

import android.os.IBinder;

public final class BinderSession extends BinderBase {
   public BinderSession(IBinder binder, String descriptor, byte type) {
      super(binder, descriptor, type);
   }
}
