// Stand-in for the Mobile Ads SDK's service registry (renamed): its task gate, error reporter and session runner.
package tech.talvodor.core;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final TaskGate taskGate = new TaskGate();
    public final AdErrorReporter errorReporter = new AdErrorReporter();
    public final SessionRunner sessionRunner = new SessionRunner();
}
