// Stand-in for the Google Mobile Ads SDK's precondition helpers (renamed).
package tech.talvodor.core;

import android.os.Looper;

public final class AdChecks {

    private AdChecks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
