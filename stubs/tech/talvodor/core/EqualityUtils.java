// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under other names: null-safe equality.
package tech.talvodor.core;

public final class EqualityUtils {

    private EqualityUtils() {
    }

    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean areEqual(Object first, Object second) {
        return isEqual(first, second);
    }
}
