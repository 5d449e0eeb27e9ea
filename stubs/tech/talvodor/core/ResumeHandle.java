// Stand-in for Kotlin's Continuation (renamed), as the suspending callers pass it on.
package tech.talvodor.core;

public interface ResumeHandle {
}
