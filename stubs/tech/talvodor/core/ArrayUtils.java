// Stands in for the Kotlin standard library's ArraysKt under a renamed name: hands on to it.
package tech.talvodor.core;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }
}
