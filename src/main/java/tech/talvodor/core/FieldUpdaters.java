/*
 * Holds five shared static AtomicReferenceFieldUpdater instances for compare-and-set access to
 * reference fields: a Thread and a QueueNode link inside QueueNode, and a QueueNode, an
 * ExecutionNode and a plain Object value inside QueueEntry. Each is built once, when the class
 * initializes.
 */
package tech.talvodor.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaters extends AtomicHelper {
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueNode.class, Thread.class, "");
    public static final AtomicReferenceFieldUpdater nodeParentUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueNode.class, QueueNode.class, "");
    public static final AtomicReferenceFieldUpdater entryParentUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueEntry.class, QueueNode.class, "");
    public static final AtomicReferenceFieldUpdater entryChildUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueEntry.class, ExecutionNode.class, "");
    public static final AtomicReferenceFieldUpdater entryValueUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueEntry.class, Object.class, "");
}
