/*
 * Immutable holder of a tag, a flag and a byte payload, with the payload kept by reference and not
 * copied.
 */
package tech.talvodor.core;

public final class TaggedBytes {
    public final int tag;
    public final byte[] payload;
    public final boolean flagged;

    public TaggedBytes(int tag, boolean flagged, byte[] payload) {
        this.tag = tag;
        this.payload = payload;
        this.flagged = flagged;
    }
}
