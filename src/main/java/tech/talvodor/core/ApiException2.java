package tech.talvodor.core;

public class ApiException2 extends RuntimeException {

    public ApiException2(int code) {
        super(StringBuilderUtil.appendToString(code, "", new StringBuilder(String.valueOf(code).length() + 3)));
    }

    public ApiException2(retrofit2.Response response) {
        super("HTTP " + response.code() + " " + response.message());
    }

    /**
     * Constructs a new {@code ApiException2} with the default detail message.
     */
    public ApiException2() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    /**
     * Constructs a new {@code ApiException2} without a detail message.
     */
    public ApiException2(int first, int second) {
    }

    /**
     * Constructs a new {@code ApiException2} with the given detail message.
     *
     * @param message the detail message
     */
    public ApiException2(String message) {
        super(message);
    }

    /**
     * Constructs a new {@code ApiException2} with the given detail message and cause.
     *
     * @param message the detail message
     * @param cause the underlying Throwable that caused this exception to be thrown
     */
    public ApiException2(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new {@code ApiException2} with the given cause.
     *
     * @param cause the underlying Throwable that caused this exception to be thrown
     */
    public ApiException2(Throwable cause) {
        super(cause);
    }
}
