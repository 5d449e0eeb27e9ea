// Stand-in for kotlinx.coroutines' scope runner (coroutineScope, renamed): no coroutine machinery, so the block
// ends at once and the result is Unit.
package tech.talvodor.core;

import kotlin.Unit;

public final class CoroutineRunner {

    private CoroutineRunner() {
    }

    public static Object execute(CollectBlock block, ResumeHandle continuation) {
        return Unit.INSTANCE;
    }
}
