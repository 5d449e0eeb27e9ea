// Stand-in for kotlin.jvm.internal.Intrinsics under its renamed name: hands on to the Kotlin stdlib.
package tech.talvodor.core;

import kotlin.jvm.internal.Intrinsics;

public final class lz3 {
    private lz3() {
    }

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: a lateinit property read before it was set. */
    public static void F(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
