package tech.talvodor.core;

// String building helpers.
public final class BuildHelpers {
    private BuildHelpers() {
    }

    // prefix + value + suffix, e.g. (12, ",", ",") gives ",12,".
    public static String wrapLong(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
