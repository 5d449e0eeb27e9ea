/*
 * An exception whose string form names its superclass, AppException, instead of its own class,
 * followed by ": " and the message.
 */
package tech.talvodor.core;

public final class WrappedException extends AppException {
    @Override
    public final String toString() {
        return new StringBuilder(WrappedException.class.getSuperclass().getName()).append(": ").append(getMessage()).toString();
    }

    public WrappedException(String str, Throwable cause) {
        super(str, cause);
    }
}
