/*
 * Parcelable holder for two strings, written as fields 1 and 2 inside one object header. Its
 * CREATOR is a ParcelCreator built with mode 2.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair extends AbstractParcelable {

    public static final Parcelable.Creator<StringPair> CREATOR = new ParcelCreator((byte) 2);
    public final String firstValue;
    public final String secondValue;

    public StringPair(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // Both values are written inside one object header
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.firstValue);
        ParcelWriter.writeString(parcel, 2, this.secondValue);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
