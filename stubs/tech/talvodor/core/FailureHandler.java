// Stand-in for an outside library's failure handler interface (renamed internal).
package tech.talvodor.core;

public interface FailureHandler {
    Object handle(HandledFailure failure);
}
