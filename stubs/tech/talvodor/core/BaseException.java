// Stand-in for Firebase's base exception (FirebaseException, renamed): a checked exception with a
// message and an optional cause.
package tech.talvodor.core;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
