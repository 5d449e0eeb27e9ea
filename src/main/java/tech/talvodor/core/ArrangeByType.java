/*
 * Computes the start offset of each child along a horizontal axis, writing one position per entry
 * of sizes into outPositions at the same index. The byte type picks the packing. 0 packs from
 * offset 0 and 1 packs against the end of totalSize. 2 and every other value depend on whether
 * layoutDirection is Ltr, and reverse the child order when it is not.
 */
package tech.talvodor.core;

public final class ArrangeByType implements ArrangementHorizontal {
    public final byte type;

    public ArrangeByType(byte b) {
        this.type = b;
    }

    @Override
    public final void arrange(ScreenDensity density, int totalSize, int[] sizes, LayoutDirectionMode layoutDirection, int[] outPositions) {
        // Also serves as the write index into outPositions for the forward loops, so outPositions
        // must hold at least sizes.length entries.
        int accumulatedSize = 0;
        switch (this.type) {
            case 0:
                int currentOffset = 0;
                for (int i : sizes) {
                    outPositions[accumulatedSize] = currentOffset;
                    currentOffset += i;
                    accumulatedSize++;
                }
                return;
            case 1:
                int occupiedSpace = 0;
                for (int i : sizes) {
                    occupiedSpace += i;
                }
                // Leftover space goes before the first child, so sizes {10, 20} with totalSize 100
                // give 70 and 80. When the sizes add up to more than totalSize, the offsets become
                // negative.
                int offset = totalSize - occupiedSpace;
                for (int element : sizes) {
                    outPositions[accumulatedSize] = offset;
                    offset += element;
                    accumulatedSize++;
                }
                return;
            case 2:
                if (layoutDirection == LayoutDirectionMode.Ltr) {
                    int usedSpace = 0;
                    for (int i : sizes) {
                        usedSpace += i;
                    }
                    int endOffset = totalSize - usedSpace;
                    for (int element : sizes) {
                        outPositions[accumulatedSize] = endOffset;
                        endOffset += element;
                        accumulatedSize++;
                    }
                    return;
                }
                // Outside Ltr the last child sits at 0 and earlier children follow it, so sizes
                // {10, 20} give positions 20 and 0.
                int reverseOffset = 0;
                for (int index = sizes.length - 1; -1 < index; index--) {
                    outPositions[index] = reverseOffset;
                    reverseOffset += sizes[index];
                }
                return;
            default:
                if (layoutDirection == LayoutDirectionMode.Ltr) {
                    int offset1 = 0;
                    for (int element : sizes) {
                        outPositions[accumulatedSize] = offset1;
                        offset1 += element;
                        accumulatedSize++;
                    }
                    return;
                }
                int totalSize1 = 0;
                for (int i : sizes) {
                    totalSize1 += i;
                }
                // Outside Ltr the group is pushed to the end and filled from the last child, so
                // sizes {10, 20} with totalSize 100 give 90 and 70.
                int offset1 = totalSize - totalSize1;
                for (int index = sizes.length - 1; -1 < index; index--) {
                    outPositions[index] = offset1;
                    offset1 += sizes[index];
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            default:
                return "";
        }
    }
}
