/*
 * Parcelable wrapper around a single string. Two instances are equal when their strings match, and
 * the hash comes from the same string, so equal values hash alike.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TextValue2 extends AbstractParcelable {
    public static final Parcelable.Creator<TextValue2> CREATOR = new ParcelCreator((byte) 19);
    public final String value;

    public TextValue2(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise the other object must be a TextValue2
        // whose value matches.
        if (obj != this) {
            if (!(obj instanceof TextValue2)) {
                return false;
            }
            TextValue2 textValue2 = (TextValue2) obj;
            if (!ObjectUtils.equal(this.value, textValue2.value)) {
                return false;
            }
        }
        return true;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader is passed to endHeader once the string is written,
        // which closes the header around that field.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.value);
        ParcelWriter.endHeader(parcel, headerPosition);
    }

    @Override
    public final int hashCode() {
        String asString = this.value;
        // Hashing a one-element array keeps the hash consistent with equals, which compares only
        // value.
        return Arrays.hashCode(new Object[]{asString});
    }
}
