/*
 * Arrangement that fills outPositions with the offset of each item along an axis of length size,
 * packing items at the end for kind 0 and at the start for every other kind.
 */
package tech.talvodor.core;

public final class PlacementArrangement implements s10 {
    public final byte kind;

    public PlacementArrangement(byte b) {
        this.kind = b;
    }

    @Override
    public final void i(jz1 density, int size, int[] sizes, int[] outPositions) {
        switch (this.kind) {
            case 0:
                // Items are packed against the end of the available space.
                int total = 0;
                for (int s : sizes) {
                    total += s;
                }
                // Example: size 100 and sizes {20, 30} give a total of 50 and positions {50, 70};
                // if the items exceed size, offset is negative and the first item starts before 0.
                int offset = size - total;
                for (int index = 0; index < (sizes).length; ++index) {
                    outPositions[index] = offset;
                    offset += sizes[index];
                }
                break;
            case 1:
            default:
                // Items are packed against the start.
                int position = 0;
                // Example: sizes {20, 30} give positions {0, 20} whatever size is; outPositions
                // must be at least as long as sizes.
                for (int index = 0; index < (sizes).length; ++index) {
                    outPositions[index] = position;
                    position += sizes[index];
                }
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "";
            default:
                return "";
        }
    }
}
