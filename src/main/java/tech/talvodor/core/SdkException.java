package tech.talvodor.core;

/**
 * Checked exception built from either a message or a cause.
 */
public final class SdkException extends Exception {
    public SdkException(String str) {
        super(str);
    }

    public SdkException(Throwable th) {
        super(th);
    }
}
