package tech.talvodor.core;

/**
 * Yields the values of every entry in the node's map, in map order, one entry after another.
 */
public final class ChainedIterator extends ValueIterator {
    public final ListCursor outer;
    public ValueIterator inner;

    public ChainedIterator(ConfigNode node) {
        super((byte) 3);
        MapValues map = (MapValues) node.map.values();
        outer = map.listIterator(0);
        // Starts empty, so the first next() pulls in the first entry's values.
        inner = EmptyIterable.EMPTY;
    }

    @Override
    public final boolean hasNext() {
        return inner.hasNext() || outer.hasNext();
    }

    @Override
    public final Object next() {
        // Move on to the next entry's values once the current ones are used up
        if (!inner.hasNext()) {
            inner = ((NodeEntry) outer.next()).valueIterator();
        }
        return inner.next();
    }
}
