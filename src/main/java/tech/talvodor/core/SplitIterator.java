/*
 * Lazily splits a CharSequence into strings, by default into 4000-character pieces, and trims
 * characters the trimmer accepts from both ends of each piece. hasNext computes the next piece and
 * caches it in pending, and next hands it out and resets the state. Subclasses may override
 * nextSearchIndex and separatorEnd to choose where a piece ends and where the next one begins.
 */
package tech.talvodor.core;

import java.util.Iterator;

public abstract class SplitIterator implements Iterator {
    public final boolean omitEmptyStrings;
    public String pending;
    public final CharSequence input;
    /**
     * Counts the pieces still allowed. When it reaches 1, the final piece takes the rest of the
     * input.
     */
    public int limit;
    public int offset;
    /**
     * 2 means nothing is computed yet, 1 a piece waits in pending, 3 the input is exhausted and 4
     * a computation is running. 0 makes hasNext throw.
     */
    public byte state;
    public final AbstractCharFilter trimmer;

    public SplitIterator(SplitterSettings settings, CharSequence charSequence) {
        this.state = (byte) 2;
        this.offset = 0;
        this.trimmer = (AbstractCharFilter) settings.trimmer;
        this.omitEmptyStrings = settings.omitEmptyStrings;
        this.limit = Integer.MAX_VALUE;
        this.input = charSequence;
    }

    // Splits into chunks of 4000 characters; -1 when the rest fits in one chunk.
    public int nextSearchIndex(int i) {
        int i2 = i + 4000;
        if (i2 < this.input.length()) {
            return i2;
        }
        return -1;
    }

    /**
     * The default separator has zero width, so the next piece starts where the previous one ended.
     */
    public int separatorEnd(int i) {
        return i;
    }

    @Override
    public final boolean hasNext() {
        ComposableLambdaCallA.checkCondition(this.state != 4);
        byte b = this.state;
        int i = b - 1;
        String str = null;
        if (b == 0) {
            throw null;
        }
        if (i != 0) {
            if (i != 2) {
                this.state = (byte) 4;
                int start = this.offset;
                while (true) {
                    int currentOffset = this.offset;
                    // For 9000 characters the pieces are [0,4000), [4000,8000) and [8000,9000).
                    // After that offset is -1 and the next call ends the iteration.
                    if (currentOffset == -1) {
                        this.state = (byte) 3;
                        break;
                    }
                    int end = nextSearchIndex(currentOffset);
                    CharSequence input = this.input;
                    int nextOffset;
                    if (end == -1) {
                        end = input.length();
                        this.offset = -1;
                        nextOffset = -1;
                    } else {
                        nextOffset = separatorEnd(end);
                        this.offset = nextOffset;
                    }
                    // A separator ending where the piece began would repeat forever, so offset
                    // moves one character on.
                    if (nextOffset == start) {
                        nextOffset++;
                        this.offset = nextOffset;
                        if (nextOffset > input.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    while (start < end && this.trimmer.acceptsChar(input.charAt(start))) {
                        start++;
                    }
                    while (end > start && this.trimmer.acceptsChar(input.charAt(end - 1))) {
                        end--;
                    }
                    // Empty pieces are skipped by restarting from the new offset. For empty input
                    // with omitEmptyStrings the first call returns false; without it, one empty
                    // string is returned.
                    if (this.omitEmptyStrings && start == end) {
                        start = this.offset;
                        continue;
                    }
                    int currentLimit = this.limit;
                    // At limit 1 the end jumps to the input's end, and only trailing characters
                    // are trimmed again.
                    if (currentLimit == 1) {
                        end = input.length();
                        this.offset = -1;
                        while (end > start && this.trimmer.acceptsChar(input.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit = currentLimit - 1;
                    }
                    str = input.subSequence(start, end).toString();
                    break;
                }
                this.pending = str;
                if (this.state != 3) {
                    this.state = (byte) 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Returning to state 2 makes the following hasNext compute a fresh piece.
            this.state = (byte) 2;
            String str = this.pending;
            this.pending = null;
            return str;
        }
        Utf8Errors.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
