// Stand-in for Kotlin's renamed Intrinsics.compare(int, int).
package tech.talvodor.core;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
