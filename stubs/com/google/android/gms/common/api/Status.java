// Stand-in for Play services' Status (not served): a is the status code, b the message, c the resolution intent; parcelled in that order.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public final int a;
    public final String b;
    public final PendingIntent c;

    public Status(int statusCode, String message, PendingIntent resolution) {
        this.a = statusCode;
        this.b = message;
        this.c = resolution;
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            int code = parcel.readInt();
            String message = parcel.readString();
            PendingIntent resolution = parcel.readInt() == 0 ? null : PendingIntent.CREATOR.createFromParcel(parcel);
            return new Status(code, message, resolution);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(a);
        parcel.writeString(b);
        parcel.writeInt(c == null ? 0 : 1);
        if (c != null) {
            c.writeToParcel(parcel, flags);
        }
    }
}
