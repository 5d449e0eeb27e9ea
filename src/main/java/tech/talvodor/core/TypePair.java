/*
 * Equality key made of two classes, a type and its serialization type.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class TypePair {

    public final Class firstType;
    public final Class secondType;

    public TypePair(Class<?> firstType, Class<?> secondType) {
        this.firstType = firstType;
        this.secondType = secondType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypePair)) {
            return false;
        }
        TypePair pair = (TypePair) o;
        // Both classes must be non-null. A null argument, or an object of another type, returns
        // false.
        return pair.firstType.equals(firstType) && pair.secondType.equals(secondType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstType, secondType);
    }

    @Override
    public String toString() {
        String first = firstType.getSimpleName();
        String second = secondType.getSimpleName();
        // The 26 reserves room for the fixed " with serialization type: " text that sits between
        // the two simple names.
        return ErrorReporter.appendAll(new StringBuilder(first.length() + 26 + second.length()), first, " with serialization type: ", second);
    }
}
