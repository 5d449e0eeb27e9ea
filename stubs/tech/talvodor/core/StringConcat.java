// Stand-in for the compiler's outlined string concatenation helpers (renamed).
package tech.talvodor.core;

public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The prefix, the value, then the suffix. */
    public static String surround(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
