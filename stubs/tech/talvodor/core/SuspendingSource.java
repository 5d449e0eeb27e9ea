// Stand-in for kotlinx.coroutines' Flow collector entry (renamed): runs to its result, resuming the given continuation.
package tech.talvodor.core;

public interface SuspendingSource {
    Object awaitResult(ResumeHandle continuation);
}
