/*
 * Exception that holds a collection of failures and appends it to its message.
 */
package tech.talvodor.core;

import java.util.AbstractCollection;

public final class SniffException extends BaseException {
    public final MapValues failures;

    public SniffException(String message, FailureSource failures) {
        super(message, null, false, 1);
        this.failures = MapValues.copyOf(failures);
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        AbstractCollection mapValues = this.failures;
        if (mapValues.isEmpty()) {
            return message;
        }
        String failureText = String.valueOf(mapValues);
        // The capacity is the message length, plus 17 for the newline and "sniff failures: ", plus
        // the length of the failures text. An empty collection returns the plain message
        // unchanged.
        return StringBuilders.concat(new StringBuilder(message.length() + 17 + failureText.length()), message, "\nsniff failures: ", failureText);
    }
}
