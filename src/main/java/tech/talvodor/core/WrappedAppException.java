/*
 * toString reports the superclass's fully qualified name, not this class's name, followed by ": "
 * and the message.
 */
package tech.talvodor.core;

public final class WrappedAppException extends AppException {
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(WrappedAppException.class.getSuperclass().getName());
        sb.append(": ");
        sb.append(getMessage());
        return sb.toString();
    }

    public WrappedAppException(String str, Throwable th) {
        super(str, th);
    }
}
