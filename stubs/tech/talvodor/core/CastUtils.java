// Stand-in for the Cast SDK's equality helper (renamed).
package tech.talvodor.core;

import java.util.Objects;

public final class CastUtils {
    private CastUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
