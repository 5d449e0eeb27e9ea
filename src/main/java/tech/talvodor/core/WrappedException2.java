/*
 * Exception with three constructors that forward to BaseException; the message-only form and the
 * message-with-cause form also pass a trailing 0.
 */
package tech.talvodor.core;

public final class WrappedException2 extends BaseException {
    public WrappedException2(String str) {
        super(str, 0);
    }

    public WrappedException2(String str, Throwable th) {
        super(str, th, 0);
    }

    public WrappedException2(Throwable th) {
        super(th);
    }
}
