// Stand-in for a renamed service host: a one-time set-up and the handler its work is posted to.
package tech.talvodor.core;

import android.os.Handler;
import android.os.HandlerThread;

public class ServiceHost {
    private Handler handler;

    public synchronized void ensureInitialized() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ServiceHost");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public synchronized Handler scheduler() {
        ensureInitialized();
        return handler;
    }
}
