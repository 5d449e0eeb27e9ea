package tech.talvodor.core;

import android.os.Build;

/**
 * Registers the API levels when running on API 30 or later.
 */
public abstract class ApiLevels {

    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        // All four registrations share the same threshold of 30, so below API 30 nothing is
        // registered.
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) ApiLevelRegistry.register(30);
        if (sdkInt >= 30) ApiLevelRegistry.register(31);
        if (sdkInt >= 30) ApiLevelRegistry.register(33);
        if (sdkInt >= 30) ApiLevelRegistry.register(1_000_000);
    }
}
