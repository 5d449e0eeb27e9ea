// Stand-in for Guava's InternalFutureFailureAccess (renamed): a future that can tell its failure without a get.
package tech.talvodor.core;

public interface FailureAwareFuture {
    Throwable getFailure();
}
