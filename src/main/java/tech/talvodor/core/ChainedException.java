/*
 * Exception type with a message and an optional cause, both handed unchanged to BaseException.
 */
package tech.talvodor.core;

public class ChainedException extends BaseException {
    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(String message, Throwable cause) {
        super(message, cause);
    }
}
