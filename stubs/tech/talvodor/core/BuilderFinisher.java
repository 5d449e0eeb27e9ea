// Stand-in for a renamed Kotlin string-template helper: the prefix, then the number.
package tech.talvodor.core;

public final class BuilderFinisher {
    private BuilderFinisher() {
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
