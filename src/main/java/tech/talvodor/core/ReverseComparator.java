/*
 * Orders objects opposite to the natural ordering by swapping the arguments; toString and hashCode
 * are derived from the natural ordering.
 */
package tech.talvodor.core;

import java.io.Serializable;

public final class ReverseComparator extends ReverseBase implements Serializable {

    public ReverseComparator() {
        super(0);
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // With the arguments swapped, natural compare(2, 1) is positive, so compare(1, 2) is
        // positive and 2 sorts first.
        return Orderings.natural.compare(o2, o1);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseComparator) {
            NaturalComparator natural = Orderings.natural;
            return natural.equals(natural);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -Orderings.natural.hashCode();
    }

    @Override
    public final String toString() {
        return Orderings.natural.toString().concat(".reverse()");
    }
}
