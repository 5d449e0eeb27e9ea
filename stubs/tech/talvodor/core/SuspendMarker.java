// Stand-in for Kotlin's COROUTINE_SUSPENDED marker as the decompiled code names it.
package tech.talvodor.core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
