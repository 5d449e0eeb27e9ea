package tech.talvodor.core;

public final class ErrorCodeException extends java.lang.Exception
{
    public final int code;
    public ErrorCodeException(String message, int i)
    {
        super(message);
        code = i;
    }
}
