/*
 * An immutable pair of strings that can be written to a Parcel. Equality compares both fields with
 * SparseArrayUtils.equal, and the hash combines both fields. writeToParcel writes the strings as
 * fields 1 and 2 inside a header block, and CREATOR is a ParcelCreator of variant 15.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class StringPair2 extends AbstractParcelable {
    public static final Parcelable.Creator<StringPair2> CREATOR = new ParcelCreator((byte) 15);
    public final String first;
    public final String second;

    public StringPair2(String first, String str) {
        this.first = first;
        this.second = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair2)) {
            return false;
        }
        StringPair2 i = (StringPair2) obj;
        return SparseArrayUtils.equal(this.first, i.first) && SparseArrayUtils.equal(this.second, i.second);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns a position that finishHeader needs, so both fields must be written
        // between the two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.finishHeader(parcel, header);
    }
}
