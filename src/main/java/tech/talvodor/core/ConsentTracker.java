/*
 * Sets up a consent client from the context with fixed API settings, options and default policy.
 * It keeps the app id and a handler bound to the main looper.
 */
package tech.talvodor.core;

import android.content.Context;
import android.os.Looper;

public final class ConsentTracker {
    public static final LogTag TAG = new LogTag("AnalyticsConsent", null);
    public final long appId;
    public final ConsentClient client;
    public final LooperHandler handler;

    public ConsentTracker(final Context context, final long appId) {
        this.client = new ConsentClient(context, ConsentConstants.API, new ConsentOptions(), ConsentDefaults.DEFAULT_POLICY);
        this.appId = appId;
        final Looper mainLooper = Looper.getMainLooper();
        this.handler = new LooperHandler(mainLooper, (byte) 7);
    }
}
