// Stand-in for a renamed owner of a suspending request step: the step, resumed with its continuation.
package tech.talvodor.core;

public interface SuspendOwner {
    Object execute(Object first, Object second, Object third, Object fourth, Object fifth, ContinuationImpl2 continuation);
}
