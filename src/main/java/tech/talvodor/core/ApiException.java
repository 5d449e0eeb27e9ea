/*
 * Checked IOException subtype that carries a message and, optionally, the underlying cause.
 */
package tech.talvodor.core;

import java.io.IOException;

public class ApiException extends IOException {
    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
