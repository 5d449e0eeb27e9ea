// Stand-in for an outside library's helper that rethrows a checked exception unchecked (renamed internal).
package tech.talvodor.core;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void throwUnchecked(Throwable t) {
        ExceptionUtils.<RuntimeException>sneakyThrow(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
