/*
 * Pairs a Bitmap with an extras map as a value whose equality and hash both depend on the two
 * fields.
 */
package tech.talvodor.core;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapWithExtras {
    public final Bitmap bitmap;
    public final Map extras;

    public BitmapWithExtras(Bitmap bitmap, Map extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BitmapWithExtras) {
            BitmapWithExtras value = (BitmapWithExtras) other;
            return bitmap.equals(value.bitmap) && lz3.b(extras, value.extras);
        }
        return false;
    }

    public final int hashCode() {
        // Both fields are dereferenced here, so a null bitmap or null extras throws
        // NullPointerException.
        return extras.hashCode() + (bitmap.hashCode() * 31);
    }

    public final String toString() {
        return "Value(bitmap=" + bitmap + ", extras=" + extras + ")";
    }
}
