/*
 * Placeable that records a kind byte and sets its measured size from the given width and height,
 * packed into one long.
 */
package tech.talvodor.core;

public final class TypedSegment extends PlaceableBase {
    public final byte kind;

    public TypedSegment(byte b, int width, int height) {
        super();
        this.kind = b;
        // every kind stores the same packed size
        setMeasuredSize((long) width << 32 | height & 0xffffffffL);
    }

    private final void applyClip(long l, float f, ClickHandler2 clickHandler2) {
    }

    private final void applyFill(long l, float f, ClickHandler2 clickHandler2) {
    }

    private final void applyStroke(long l, float f, ClickHandler2 clickHandler2) {
    }

    @Override
    public final void placeAt(long j, float f, ClickHandler2 clickHandler2) {
        byte kind = this.kind;
    }
}
