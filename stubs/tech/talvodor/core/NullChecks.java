// Stand-in for the outlined null-check helpers (renamed) of Kotlin and Google's Preconditions.
package tech.talvodor.core;

public final class NullChecks {

    private NullChecks() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
