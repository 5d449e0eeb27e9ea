/*
 * Coroutine exception handler that logs each uncaught throwable through the owning
 * PaywallTracker's host access logger under the tag ACCESS, using toString when the throwable has
 * no message.
 */
package tech.talvodor.core;

public final class ErrorHandler2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final PaywallTracker owner;

    public ErrorHandler2(CoroutineContextKey key, PaywallTracker paywallTracker) {
        super(key);
        this.owner = paywallTracker;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        AccessLogger accessLogger = this.owner.host.accessLogger;
        String string2 = throwable.getMessage();
        if (string2 == null) {
            string2 = throwable.toString();
        }
        accessLogger.logError(string2, "ACCESS");
    }
}
