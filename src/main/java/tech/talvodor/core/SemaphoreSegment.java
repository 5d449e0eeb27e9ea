/*
 * One segment of a linked list of semaphore slots, holding SEGMENT_SIZE atomically updated
 * entries; cancelling a slot overwrites it with the CANCELLED marker and reports the cleanup to
 * the base segment.
 */
package tech.talvodor.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long segmentId, SemaphoreSegment prev, int pointers) {
        super(segmentId, prev, pointers);
    }

    @Override
    public int getSlotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public void onCancellation(int index, ScopedContext coroutineContext) {
        NativeIcon cancelled = SemaphoreConstants.CANCELLED;
        // The marker is stored before onSlotCleaned runs, so the base class sees the slot already
        // cleared.
        this.slots.set(index, cancelled);
        this.onSlotCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
    }
}
