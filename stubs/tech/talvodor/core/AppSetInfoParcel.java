// Stand-in for Play services' app set ID info parcel under its renamed name: the id and its scope.
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetInfoParcel implements Parcelable {
    public final String id;
    public final int idType;

    public AppSetInfoParcel(String id, int idType) {
        this.id = id;
        this.idType = idType;
    }

    public static final Parcelable.Creator<AppSetInfoParcel> CREATOR = new Parcelable.Creator<AppSetInfoParcel>() {
        @Override
        public AppSetInfoParcel createFromParcel(Parcel parcel) {
            return new AppSetInfoParcel(parcel.readString(), parcel.readInt());
        }

        @Override
        public AppSetInfoParcel[] newArray(int size) {
            return new AppSetInfoParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a bare string then an int, not the field-id layout of Play services'
        // SafeParcelable parcels.
        parcel.writeString(id);
        parcel.writeInt(idType);
    }
}
