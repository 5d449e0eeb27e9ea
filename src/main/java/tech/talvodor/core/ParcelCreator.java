/*
 * A single Parcelable.Creator shared by several classes and chosen by kind. Only kind 10 is
 * handled, which builds BrowserPackageInfo objects and arrays.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator of the parcelable classes that name it; the kind says which. 10: BrowserPackageInfo. */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 10:
                return new BrowserPackageInfo(in);
            // Any other kind throws, so a class may only use a creator whose kind appears in both
            // switches.
            default:
                throw new IllegalStateException("no parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 10:
                return new BrowserPackageInfo[size];
            default:
                throw new IllegalStateException("no parcelable of kind " + kind);
        }
    }
}
