// Stand-in for kotlinx.coroutines' CoroutineScope as the decompiled suspend lambdas name it.
package tech.talvodor.core;

import kotlinx.coroutines.CoroutineScope;

public interface ActionContext extends CoroutineScope {
}
