/*
 * Default float values keyed by ConfigKeys entries, built once when the class loads.
 */
package tech.talvodor.core;

import java.util.Map;

public abstract class DefaultFloatValues {
    public static final Map VALUES;

    static {
        // Nine entries: six default to 1.0, ALPHA to 0.01, and GAMMA and DELTA to 0.4. The map is
        // raw, so callers cast each value back to Float.
        VALUES =
                MapHelpers.mapOf(
                        new Pair2[] {
                            new Pair2(ConfigKeys.BETA, Float.valueOf(1.0f)),
                            new Pair2(ConfigKeys.THETA, Float.valueOf(1.0f)),
                            new Pair2(ConfigKeys.ETA, Float.valueOf(1.0f)),
                            new Pair2(ConfigKeys.ALPHA, Float.valueOf(0.01f)),
                            new Pair2(ConfigKeys.IOTA, Float.valueOf(1.0f)),
                            new Pair2(ConfigKeys.EPSILON, Float.valueOf(1.0f)),
                            new Pair2(ConfigKeys.ZETA, Float.valueOf(1.0f)),
                            new Pair2(ConfigKeys.GAMMA, Float.valueOf(0.4f)),
                            new Pair2(ConfigKeys.DELTA, Float.valueOf(0.4f))
                        });
    }
}
