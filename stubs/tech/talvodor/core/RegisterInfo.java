// Stand-in for Play services' cloud-messaging register reply parcel under its renamed name (no fields are read).
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RegisterInfo implements Parcelable {

    public static final Parcelable.Creator<RegisterInfo> CREATOR = new Parcelable.Creator<RegisterInfo>() {
        @Override
        public RegisterInfo createFromParcel(Parcel parcel) {
            return new RegisterInfo();
        }

        @Override
        public RegisterInfo[] newArray(int size) {
            return new RegisterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
