/*
 * Parcelable status pairing an integer code with a message. Two statuses are equal when both
 * fields match, the hash uses only the code, and the status prints as code:message.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusMessage extends AbstractParcelable {
    public static final Parcelable.Creator<StatusMessage> CREATOR = new IndexedCreator((byte) 23);
    public final int code;
    public final String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof StatusMessage)) {
            return false;
        } else {
            StatusMessage status = (StatusMessage) obj;
            // The messages are compared through SparseArrayUtils.equal, but only after the codes
            // already match.
            return status.code == this.code && SparseArrayUtils.equal(status.message, this.message);
        }
    }

    @Override
    public final int hashCode() {
        // Hashing only the code stays consistent with equals, because equal statuses always share
        // a code; statuses with the same code and different messages share a bucket.
        return this.code;
    }

    @Override
    public final String toString() {
        int code = this.code;
        String message = this.message;
        String codeString = String.valueOf(code);
        int length1 = codeString.length();
        // String.valueOf turns a null message into "null", so its four characters are counted;
        // code 404 with message "x" gives capacity 5 and the text 404:x.
        int length2 = String.valueOf(message).length();
        StringBuilder sb = new StringBuilder(length1 + 1 + length2);
        sb.append(code);
        sb.append(":");
        sb.append(message);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 is the code behind a size-4 header and field 2 is the message string, both
        // written between beginHeader and endHeader.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeStringField(parcel, 2, this.message);
        ParcelWriter.endHeader(parcel, header);
    }
}
