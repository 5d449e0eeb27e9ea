// Stand-in for kotlin.jvm.internal.ArrayIterator under its renamed name: iterates an array, handing on to java.util's list iterator.
package tech.talvodor.core;

import java.util.Arrays;
import java.util.Iterator;

public final class za implements Iterator<Object> {
    private final Iterator<Object> delegate;

    public za(Object[] array) {
        this.delegate = Arrays.asList(array).iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
