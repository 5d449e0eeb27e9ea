/*
 * Checked exception that carries either a message or a wrapped cause.
 */
package tech.talvodor.core;

public final class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable th) {
        super(th);
    }
}
