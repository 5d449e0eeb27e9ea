package tech.talvodor.core;

/**
 * Both constructors pass straight through to BaseException.
 */
public class ChainedException extends BaseException {
    public ChainedException(String str) {
        super(str);
    }

    public ChainedException(String str, Throwable th) {
        super(str, th);
    }
}
