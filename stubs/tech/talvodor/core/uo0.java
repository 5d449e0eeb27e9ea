// Stand-in for kotlin.jvm.internal.ArrayIteratorKt under its renamed name: E is iterator(array).
package tech.talvodor.core;

public final class uo0 {

    private uo0() {
    }

    public static za E(Object[] array) {
        return new za(array);
    }
}
