// Stand-in for a renamed library's failure to attach a participant.
package tech.talvodor.core;

public final class AttachException extends RuntimeException {
    public AttachException(Throwable cause) {
        super(cause);
    }
}
