// Stand-in for Retrofit's CompletableFuture call adapter's future as the decompiled code names it.
package tech.talvodor.core;

import java.util.concurrent.CompletableFuture;

public class CallFuture<T> extends CompletableFuture<T> {
}
