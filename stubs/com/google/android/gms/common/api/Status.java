// Stand-in for Google Play services' Status, with the fields the app reads by their shortened
// names: a (status code), b (message), c (resolution).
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
        public Status createFromParcel(Parcel in) {
            int code = in.readInt();
            String message = in.readString();
            PendingIntent resolution = PendingIntent.readPendingIntentOrNullFromParcel(in);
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeString(b);
        PendingIntent.writePendingIntentOrNullToParcel(c, dest);
    }
}
