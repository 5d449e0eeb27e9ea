// Stand-in for Auth0's TokenValidationException for an undecodable ID token (renamed).
package tech.talvodor.core;

public class TokenDecodeException extends RuntimeException {

    public TokenDecodeException(Throwable cause) {
        super("ID token could not be decoded", cause);
    }
}
