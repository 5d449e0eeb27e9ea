/*
 * Wraps a private SharedPreferences file with a fixed name and reads string entries from it under
 * a per-instance lock.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static SignInPreferences instance;
    public final SharedPreferences prefs;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock prefsLock = new ReentrantLock();

    public SignInPreferences(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public final String getString(String key) {
        ReentrantLock lock = this.prefsLock;
        lock.lock();
        try {
            // Returns null when the key is absent, since null is passed as the default.
            return this.prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
