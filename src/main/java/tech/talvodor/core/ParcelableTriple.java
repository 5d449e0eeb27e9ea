/*
 * Parcelable value holding two ints and a label. It writes them as a header-framed parcel of
 * numbered fields and is recreated through a VariantCreator of kind 17.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTriple extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableTriple> CREATOR = new VariantCreator((byte) 17);
    public final int start;
    public final int end;
    public final String label;

    /**
     * The arguments come in the order start, label, end, while the fields are written in the order
     * start, end, label.
     */
    public ParcelableTriple(int start, String str, int end) {
        this.start = start;
        this.end = end;
        this.label = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields 1 and 2 are ints, each preceded by a field header of size 4, and field 3 is the
        // label string; every field must be written between beginHeader and endHeader so the frame
        // encloses it.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.start);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.end);
        ParcelWriter.writeStringField(parcel, 3, this.label);
        ParcelWriter.endHeader(parcel, header);
    }
}
