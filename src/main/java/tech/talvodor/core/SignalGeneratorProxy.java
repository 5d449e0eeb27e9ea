/*
 * Client-side binder call. generateSignals writes both arguments and an int into a parcel, runs
 * transaction 2 and reads back a binder, which it turns into a z6a.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import tech.talvodor.core.cp5;
import tech.talvodor.core.z6a;

public final class SignalGeneratorProxy extends BinderBase implements SignalGenerator {
	@Override
	public final z6a generateSignals(cp5 wrapper, AdRequestParams params) {
		Parcel data = obtainData();
		ParcelWriter.writeParcelable(data, wrapper);
		ParcelWriter.writeParcelable(data, params);
		data.writeInt(262180000);
		Parcel reply = transactAndReadReply(data, 2);
		IBinder result = reply.readStrongBinder();
		z6a generator;
		if (result != null) {
			// An in-process implementation is used directly. Otherwise the remote binder is
			// wrapped in SignalGeneratorStub, and a null binder yields null.
			IInterface iface = result.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
			generator = iface instanceof z6a
					? (z6a) iface
					: new SignalGeneratorStub(result);
		} else {
			generator = null;
		}
		reply.recycle();
		return generator;
	}

	public SignalGeneratorProxy(IBinder binder, String interfaceDescriptor, byte variant) {
		super(binder, interfaceDescriptor, variant);
	}
}
