/*
 * Receives the ad inspector closed callback over a binder, under the interface descriptor given to
 * RemoteStub. dispatchTransaction handles only code 1: it reads the error parcel with
 * ParcelHelper.readTyped, checks that no data is left, calls onAdInspectorClosed and writes an
 * empty success reply; any other code returns false.
 */
package tech.talvodor.core;

import android.os.Parcel;

public abstract class AdInspectorClosedListenerStub extends RemoteStub implements AdInspectorClosedListener {
   public  AdInspectorClosedListenerStub() {
      super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
   }

   @Override
   public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply) {
      if (code != 1) {
         return false;
      }
      final AdInspectorErrorParcel adInspectorErrorParcel = (AdInspectorErrorParcel)ParcelHelper.readTyped(data, AdInspectorErrorParcel.CREATOR);
      ParcelHelper.enforceNoDataAvail(data);
      this.onAdInspectorClosed(adInspectorErrorParcel);
      reply.writeNoException();
      return true;
   }
}
