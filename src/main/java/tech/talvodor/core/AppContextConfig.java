/*
 * Holds settings tied to the application context; the two constructors differ only in callback
 * type, the byte given to the lock and the starting defaults, and both set a 15000 ms timeout.
 */
package tech.talvodor.core;

import android.content.Context;

public final class AppContextConfig {
    public final Context appContext;
    public final Object callback;
    public boolean active;
    public boolean enabled;
    public long timeoutMillis;
    public final Object lock;
    public Object cachedValue;
    public Object defaults;

    public AppContextConfig(Context context, CallbackHandler callback) {
        // Keeps the application-wide context rather than the caller's context, such as an
        // Activity.
        appContext = context.getApplicationContext();
        this.callback = callback;
        timeoutMillis = 15000L;
        lock = new SyncLock((byte) 1);
        defaults = ConfigType.TYPE_20;
    }

    public AppContextConfig(Context context, ResultHandler callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        timeoutMillis = 15000L;
        lock = new SyncLock((byte) 0);
        defaults = NoDefaults.INSTANCE;
    }
}
