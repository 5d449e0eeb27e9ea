/*
 * A checked exception that carries only a message string.
 */
package tech.talvodor.core;

public final class TokenException extends Exception {

    public TokenException(String message) {
        super(message);
    }
}
