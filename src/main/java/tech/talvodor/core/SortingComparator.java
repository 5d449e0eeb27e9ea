/*
 * Comparator whose mode is fixed by kind. Kind 0 uses a wrapped Comparator and breaks ties with
 * SortKey.COMPARATOR on the items' keys. Kind 1 uses another SortingComparator and breaks ties by
 * ascending order. Any other kind ranks by a Scorer, highest first. Wrapping kind 0 in kind 1
 * gives a three-level ordering.
 */
package tech.talvodor.core;

import java.util.Comparator;
import java.util.HashMap;

public final class SortingComparator implements Comparator {
    public final byte kind;
    public final Object delegate;

    public SortingComparator(Comparator comparator) {
        this.kind = (byte) 0;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                int compare = ((Comparator) delegate).compare(first, second);
                // Both arguments must be SortableItem when the delegate reports a tie, because
                // their keys are read.
                return compare == 0 ? SortKey.COMPARATOR.compare(((SortableItem) first).key, ((SortableItem) second).key) : compare;
            case 1:
                int compare2 = ((SortingComparator) delegate).compare(first, second);
                // Items tied so far come out in increasing order value, for example order 2 before
                // order 5.
                return compare2 == 0 ? KotlinHelpers.compareValues(Integer.valueOf(((SortableItem) first).order), Integer.valueOf(((SortableItem) second).order)) : compare2;
            default:
                HashMap scores = ScoreRegistry.scores;
                Scorer scorer = (Scorer) delegate;
                // Higher scores sort first.
                return scorer.score(second) - scorer.score(first);
        }
    }

    public SortingComparator(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
