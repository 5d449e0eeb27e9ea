// Stand-in for Auth0's Auth0Exception (renamed): an error of the sign-in client.
package tech.talvodor.core;

public class AuthError extends RuntimeException {

    public AuthError(String message, Throwable cause) {
        super(message, cause);
    }
}
