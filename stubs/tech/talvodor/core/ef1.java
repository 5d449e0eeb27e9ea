// Stand-in for Kotlin's Continuation as the decompiled code names it.
package tech.talvodor.core;

import kotlin.coroutines.Continuation;

public interface ef1 extends Continuation<Object> {
}
