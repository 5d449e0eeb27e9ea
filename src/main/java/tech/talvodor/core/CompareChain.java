/*
 * Chained comparison whose three shared instances stand for equal, less and greater. In this base
 * type each compare call ignores the current state and classifies only the new comparison.
 */
package tech.talvodor.core;

import java.util.Comparator;

public abstract class CompareChain {
    public static final ActiveCompareChain EQUAL = new ActiveCompareChain();
    public static final FixedCompareChain LESS = new FixedCompareChain(-1);
    public static final FixedCompareChain GREATER = new FixedCompareChain(1);

    /**
     * The comparator's sign is passed to ActiveCompareChain.classify, which picks the chain that
     * is returned.
     */
    public CompareChain compare(Object obj, Object obj2, Comparator comparator) {
        return ActiveCompareChain.classify(comparator.compare(obj, obj2));
    }

    public CompareChain compareBooleans(boolean z, boolean z2) {
        return ActiveCompareChain.classify(Boolean.compare(z, z2));
    }

    /**
     * Arguments are swapped so that true orders first: for z=true and z2=false,
     * Boolean.compare(false, true) gives -1.
     */
    public CompareChain compareBooleansReversed(boolean z, boolean z2) {
        return ActiveCompareChain.classify(Boolean.compare(z2, z));
    }

    public CompareChain compareInts(int i, int i2) {
        return ActiveCompareChain.classify(Integer.compare(i, i2));
    }

    /**
     * The base chain reports 0, so a chain with no recorded difference compares as equal.
     */
    public int result() {
        return 0;
    }
}
