// Stand-in for Compose UI's IntOffset as the decompiled code names it: x in the high, y in the low 32 bits.
package tech.talvodor.core;

public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }
}
