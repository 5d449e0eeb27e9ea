package tech.talvodor.core;

public final class WrappedException extends AppException {
    @Override
    public final String toString() {
        return WrappedException.class.getSuperclass().getName() + ": " + getMessage();
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
