// Stand-in for Auth0's AuthenticationException (renamed): an error of the sign-in client with its error code.
package tech.talvodor.core;

public class AuthException extends AuthError {
    private final String code;

    public AuthException(String message, Throwable cause) {
        super(message, cause);
        this.code = "a0.sdk.internal_error.unknown";
    }

    public String errorCode() {
        return code;
    }
}
