// Stand-in for a renamed runner of ad session tasks of the Mobile Ads SDK: posts them to the main thread.
package tech.talvodor.core;

import android.os.Handler;
import android.os.Looper;

public final class SessionRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
