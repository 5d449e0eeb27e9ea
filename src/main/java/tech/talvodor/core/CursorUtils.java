package tech.talvodor.core;

/**
 * Iteration over a cursor's column names.
 */
public final class CursorUtils {
    private CursorUtils() {
    }

    public static ArrayIterator iterate(String[] columnNames) {
        return new ArrayIterator(columnNames);
    }
}
