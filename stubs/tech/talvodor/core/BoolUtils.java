// Stands in for renamed library internals; validate is WorkManager's Data.Builder#build check.
package tech.talvodor.core;

public final class BoolUtils {
    private BoolUtils() {
    }

    // Throws when the data holds a value WorkManager can't store or is too large to serialize.
    public static void validate(ConfigData data) {
        new androidx.work.Data.Builder().putAll(data.values).build();
    }
}
