/*
 * Parcelable bag of style settings, where null boxed fields mean unset and the int fields get
 * defaults from the no-arg constructor. writeToParcel() writes fields in a fixed order that
 * CREATOR must read back in the same order, so adding or moving a field means changing both sides.
 * Boxed values, the locale and the visibility flag go through writeSerializable, while the two
 * descriptions are flattened to plain strings.
 */
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class StyleState implements Parcelable {
    /**
     * Shared creator class configured with variant byte 6 to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<StyleState> CREATOR = new MultiParcelCreator((byte) 6);
    public Integer horizontalPadding;
    public Integer verticalPadding;
    public Integer labelVerticalPadding;
    public Boolean autoAdjust;
    public Integer labelGravity;
    public int resId;
    public Integer backgroundColor;
    public Integer foregroundColor;
    public Integer textAppearanceId;
    public Integer shapeId;
    public Integer shapeOverlayId;
    public Integer labelShapeId;
    public Integer labelShapeOverlayId;
    public String label;
    public Locale locale;
    public CharSequence description;
    public CharSequence emptyDescription;
    public int pluralsId;
    public int overflowDescriptionId;
    public Integer gravity;
    public Integer horizontalOffset;
    public Integer verticalOffset;
    public Integer labelHorizontalOffset;
    public Integer labelVerticalOffset;
    public Integer extraHorizontalOffset;
    public Integer extraVerticalOffset;
    public int alpha;
    public int count;
    public int maxLength;
    public int maxCount;
    public Boolean visible;

    public StyleState() {
        // 0xFF is the largest 8-bit alpha, fully opaque.
        this.alpha = 0xFF;
        // count, maxLength and maxCount all start at -2 in this constructor.
        this.count = -2;
        this.maxLength = -2;
        this.maxCount = -2;
        this.visible = Boolean.TRUE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resId);
        // writeSerializable keeps null distinct from a value, which writeInt could not do for
        // these boxed fields.
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.foregroundColor);
        parcel.writeSerializable(this.textAppearanceId);
        parcel.writeSerializable(this.shapeId);
        parcel.writeSerializable(this.shapeOverlayId);
        parcel.writeSerializable(this.labelShapeId);
        parcel.writeSerializable(this.labelShapeOverlayId);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.label);
        parcel.writeInt(this.count);
        parcel.writeInt(this.maxLength);
        parcel.writeInt(this.maxCount);
        CharSequence description = this.description;
        // The CharSequence is written as a String, so any spans are lost, while null stays null.
        parcel.writeString((description == null ? null : description.toString()));
        CharSequence emptyDescription = this.emptyDescription;
        parcel.writeString((emptyDescription == null ? null : emptyDescription.toString()));
        parcel.writeInt(this.pluralsId);
        parcel.writeSerializable(this.gravity);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.labelHorizontalOffset);
        parcel.writeSerializable(this.labelVerticalOffset);
        parcel.writeSerializable(this.extraHorizontalOffset);
        parcel.writeSerializable(this.extraVerticalOffset);
        parcel.writeSerializable(this.labelVerticalPadding);
        parcel.writeSerializable(this.horizontalPadding);
        parcel.writeSerializable(this.verticalPadding);
        parcel.writeSerializable(this.visible);
        // Locale is written through Java serialization, like the boxed fields.
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.autoAdjust);
        parcel.writeSerializable(this.labelGravity);
    }

    /**
     * Leaves every field at the Java defaults, unlike the no-arg constructor, so alpha is 0 and
     * visible is null.
     */
    public StyleState(int marker) {
    }
}
