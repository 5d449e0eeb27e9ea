/*
 * Parcelable holding a count plus start and end times in milliseconds. It is written as a framed
 * object in which each field follows a numbered header.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTimeRange extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableTimeRange> CREATOR = new ParcelCreator((byte) 11);

    public final long startMillis;

    public final int count;

    public final long endMillis;

    /**
     * The constructor takes count first, but fields are written in the order start, count, end.
     */
    public ParcelableTimeRange(int count, long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.count = count;
        this.endMillis = endMillis;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned by beginObject is needed by finishObject to close the
        // object. Each header's second value equals the byte size of the write after it, 8 for
        // each long and 4 for the int, so changing a field's type means changing its header too.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.startMillis);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.endMillis);
        ParcelWriter.finishObject(parcel, start);
    }
}
