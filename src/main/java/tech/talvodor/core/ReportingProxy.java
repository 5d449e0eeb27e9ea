/*
 * Binder proxy for ReportingService: sendReport writes the report into a parcel obtained from the
 * base class and sends it as transaction code 1.
 */
package tech.talvodor.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ReportingProxy extends BinderBase implements ReportingService {
    public ReportingProxy(IBinder binder, String descriptor, byte mode) {
        super(binder, descriptor, mode);
    }

    @Override
    public final void sendReport(ReportData data) {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeParcelable(parcel, data);
        this.sendTransaction(parcel, 1);
    }
}
