/*
 * Walks the first iterator to its end and then the second. The two-argument constructor sets kind
 * 1, which returns elements unchanged. The three-argument constructor sets kind 0, which turns
 * Integers from the first iterator and Strings from the second into Token objects.
 */
package tech.talvodor.core;

import java.util.Iterator;

public final class ConcatIterator implements Iterator {
    public final byte kind;
    public final Iterator first;
    public final Iterator second;

    /**
     * Builds the token-producing variant, kind 0.
     */
    public ConcatIterator(IteratorSource source, Iterator first, Iterator second) {
        this.kind = (byte) 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.first.hasNext() ? true : this.second.hasNext();
            default:
                return this.first.hasNext() || this.second.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Integers from the first iterator, then strings from the second, wrapped as tokens.
                Token token;
                if (this.first.hasNext()) {
                    token = new Token(((Integer) this.first.next()).toString());
                } else if (this.second.hasNext()) {
                    token = new Token((String) this.second.next());
                } else {
                    // Reached only when both iterators are exhausted; null is returned only if
                    // this call returns normally.
                    Utf8Errors.noMoreElements();
                    token = null;
                }
                return token;
            default:
                // Once the first iterator is empty, the second iterator's next() decides what
                // happens past the end.
                return this.first.hasNext() ? this.first.next() : this.second.next();
        }
    }

    /**
     * Builds the plain concatenation variant, kind 1.
     */
    public ConcatIterator(Iterator first, Iterator second) {
        this.kind = (byte) 1;
        this.first = first;
        this.second = second;
    }
}
