/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package tech.talvodor.core;

public final class CompositionException extends RuntimeException {

	public CompositionException(String message) {
		super(message);
	}
}
