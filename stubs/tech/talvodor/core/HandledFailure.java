// Stand-in for an outside library's failure type handed to a FailureHandler (renamed internal).
package tech.talvodor.core;

public class HandledFailure extends RuntimeException {
    public HandledFailure(Throwable cause) {
        super(cause);
    }
}
