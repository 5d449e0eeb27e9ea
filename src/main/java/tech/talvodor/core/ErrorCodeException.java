/*
 * A checked exception that carries a numeric code alongside its message.
 */
package tech.talvodor.core;

public final class ErrorCodeException extends java.lang.Exception
{
    public final int code;
    public ErrorCodeException(String message, int code)
    {
        super(message);
        this.code = code;
    }
}
