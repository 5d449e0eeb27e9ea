package tech.talvodor.core;

import android.util.SparseBooleanArray;

/** Builder for {@link IntSet}. */
public final class IntSetBuilder {

    public final SparseBooleanArray array;
    public boolean frozen;

    /** Both variants start from an empty array. */
    public IntSetBuilder(byte variant) {
        switch (variant) {
            case 1:
                this.array = new SparseBooleanArray();
                return;
            default:
                this.array = new SparseBooleanArray();
                return;
        }
    }

    /**
     * Appends the specified integer to the current set.
     */
    public void add(int i) {
        // Fails once build or buildFlagSet has run. A repeated int leaves a single key in the
        // array.
        StateChecks.checkState(!frozen);
        array.append(i, true);
    }

    /**
     * Adds all of the ints in the given {@link IntSet} to this instance.
     */
    public void addAll(IntSet ints) {
        // Each int goes through add, so this also fails once the builder is frozen.
        for (int i = 0; i < ints.array.size(); i++) {
            add(ints.get(i));
        }
    }

    /**
     * Adds all of the given ints to this instance.
     */
    public void addAll(int... ints) {
        for (int i : ints) {
            add(i);
        }
    }

    /**
     * Returns the built {@link IntSet}. This builder may not be used anymore after this method is
     * called.
     */
    public IntSet build() {
        // Both build methods share one frozen flag, so only one of them can ever succeed.
        StateChecks.checkState(!frozen);
        frozen = true;
        return new IntSet(array);
    }

    /**
     * Appends the specified integer to the current set.
     */
    public void addFlag(int i) {
        // Same rule as add, checked through StateAssertions instead of StateChecks.
        StateAssertions.checkState(!frozen);
        array.append(i, true);
    }

    /**
     * Returns the built {@link IntFlagSet}. This builder may not be used anymore after this method is
     * called.
     */
    public IntFlagSet buildFlagSet() {
        StateAssertions.checkState(!frozen);
        frozen = true;
        return new IntFlagSet(array);
    }
}
