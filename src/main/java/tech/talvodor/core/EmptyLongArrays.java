/*
 * Provides one shared zero-length long array, created once when the class loads.
 */
package tech.talvodor.core;

public abstract class EmptyLongArrays {

    public static final long[] EMPTY;

    static {
        new LongListBuffer(0);
        EMPTY = new long[0];
    }
}
