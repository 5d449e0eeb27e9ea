/*
 * Timer job with two modes, chosen by the constructor used: one closes an alert dialog, the other
 * removes a web ad session's message listener. The dialog path dismisses the dialog, cancels the
 * timer and then notifies the optional callback. The session path removes the listener, posts a
 * session task to the main thread and then cancels the timer.
 */
package tech.talvodor.core;

import android.app.AlertDialog;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

public final class DismissTask extends TimerTask {
    /**
     * 0 means the dialog constructor built this task and 1 means the session constructor did;
     * target and callback hold different types for each kind.
     */
    public final byte kind;
    public final Object target;
    public final Object callback;
    public final Timer timer;

    public DismissTask(DialogOwner owner, AlertDialog dialog, Timer timer, DialogCallback callback) {
        this.kind = 0;
        this.target = dialog;
        this.timer = timer;
        this.callback = callback;
    }

    public DismissTask(WebAdSession session, SessionState state, Timer timer) {
        this.kind = 1;
        this.target = state;
        this.timer = timer;
        // Rejects a null session here, so run does not need to check it.
        this.callback = Objects.requireNonNull(session);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((AlertDialog) target).dismiss();
                timer.cancel();

                DialogCallback callback = (DialogCallback) this.callback;
                // The callback may be null; it is notified only after the dialog is dismissed and
                // the timer cancelled.
                if (callback != null)
                    callback.onDismissed();

                break;
            default:
                WebView webView = ((WebAdSession) this.callback).webView;
                WeakHashMap webViewCache = WebViewHelper.cache;
                // Without the message listener feature, run throws the exception from
                // unsupportedOperation before removing anything.
                if (!WebFeatureSupport.MESSAGE_LISTENER.isSupported()) {
                    throw WebFeatureSupport.unsupportedOperation();
                }
                WebViewHelper.getProvider(webView).impl.removeWebMessageListener("omidJsSessionService");
                SessionController controller = ((SessionHolder) ((SessionState) target).owner).session;
                Handler handler = Threads.mainHandler;
                Objects.requireNonNull(controller);
                // The session task is posted to the main thread's handler instead of running on
                // the timer thread.
                handler.post(new SessionTask(controller, (byte) 0));
                timer.cancel();
                break;
        }
    }
}
