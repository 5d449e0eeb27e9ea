// Stand-in for Compose UI's popup position provider as the decompiled code names it: places content
// of a size against anchor bounds in a window (sizes and the result packed as x << 32 | y).
package tech.talvodor.core;

public interface PopupPlacement {
    long alignOffsets(IntBounds anchorBounds, long windowSize, LayoutDirectionMode direction, long contentSize);
}
