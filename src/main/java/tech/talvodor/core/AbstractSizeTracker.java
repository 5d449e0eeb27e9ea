/*
 * Abstract ByteRange whose subclasses decide whether a region of another ByteRange is compatible.
 */
package tech.talvodor.core;

public abstract class AbstractSizeTracker extends ByteRange {
    public abstract boolean isCompatible(ByteRange other, int offset, int length);
}
