/*
 * Iterator with three modes, chosen by the constructor and recorded in kind. Mode 0 yields a
 * sequence from a FunctionBox: the first value comes from its initial supplier, each later value
 * from its mapper applied to the previous one, and a null value ends the sequence. Modes 1 and 2
 * delegate hasNext and next to a ListCursor built from a producer that is handed this iterator. In
 * those modes, remove deletes from the source's items at the index held in state.
 */
package tech.talvodor.core;

import java.util.Iterator;

public final class GeneratorIterator implements Iterator, ResettableIterator {
    public final byte kind;
    public final Object source;
    /**
     * In mode 0, -2 means not started, -1 means the next value is not yet computed, 1 means a
     * value is ready in current, and 0 means exhausted; in modes 1 and 2 it holds the index remove
     * deletes, or -1 for none.
     */
    public int state;
    /**
     * Mode 0 keeps the last value here so the mapper can derive the next one; modes 1 and 2 keep
     * their ListCursor here.
     */
    public Object current;

    public GeneratorIterator(FunctionBox source) {
        this.kind = 0;
        this.source = source;
        this.state = -2;
    }

    public GeneratorIterator(FlowSource source) {
        this.kind = 1;
        this.source = source;
        this.state = -1;
        this.current = NodeProperties.createIterator(new FlowProducerBase(source, this, null));
    }

    public GeneratorIterator(FlowScope source) {
        this.kind = 2;
        this.source = source;
        this.state = -1;
        this.current = NodeProperties.createIterator(new FlowProducer(source, this, null));
    }

    /**
     * Only valid in mode 0, because it casts source to FunctionBox.
     */
    public void advance() {
        int i = this.state;
        FunctionBox functionBox = (FunctionBox) this.source;
        Object value = i == -2 ? ((ValueSupplier) functionBox.initialSupplier).invoke() : ((ValueMapper) functionBox.nextMapper).invoke(this.current);
        this.current = value;
        this.state = value == null ? 0 : 1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.state < 0) {
                    advance();
                }
                return this.state == 1;
            case 1:
                return ((ListCursor) this.current).hasNext();
            default:
                return ((ListCursor) this.current).hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (this.state < 0) {
                    advance();
                }
                if (this.state == 0) {
                    Utf8Errors.noSuchElement();
                    return null;
                }
                Object obj = this.current;
                obj.getClass();
                // Marks the value as consumed while leaving it in current, so the next advance can
                // map from it.
                this.state = -1;
                return obj;
            case 1:
                return ((ListCursor) this.current).next();
            default:
                return ((ListCursor) this.current).next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                int i = this.state;
                // Resetting to -1 makes a repeated remove do nothing.
                if (i != -1) {
                    ((FlowSource) obj).items.removeAt(i);
                    this.state = -1;
                    return;
                }
                return;
            default:
                int i2 = this.state;
                if (i2 != -1) {
                    ((FlowScope) obj).items.deleteAt(i2);
                    this.state = -1;
                    return;
                }
                return;
        }
    }
}
