// Stand-in for Auth0's IdTokenMissingException (renamed): the credentials came without an ID token.
package tech.talvodor.core;

public class IdTokenMissingException extends RuntimeException {

    public IdTokenMissingException() {
        super("ID token is required but missing");
    }
}
