/*
 * Parse error that passes its message, line and column to the base class.
 */
package tech.talvodor.core;

public final class TextPositionException extends ParseBaseException {
	public TextPositionException(String message, int line, int column) {
		super(message, line, column);
	}
}
