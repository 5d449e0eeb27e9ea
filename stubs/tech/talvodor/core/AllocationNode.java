// Stand-in for media3's private SampleDataQueue.AllocationNode: one allocation's span in a sample queue.
package tech.talvodor.core;

import androidx.media3.exoplayer.upstream.Allocation;

public final class AllocationNode {
    public final long startPosition;
    public final long endPosition;
    public Allocation allocation;
    public AllocationNode next;

    public AllocationNode(long startPosition, int allocationLength) {
        this.startPosition = startPosition;
        this.endPosition = startPosition + allocationLength;
    }
}
