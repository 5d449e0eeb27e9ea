// Stand-in for the Mobile Ads SDK's error reporter (renamed): writes the error to Logcat, sends nothing.
package tech.talvodor.core;

import android.util.Log;

public class AdErrorReporter {
    public void report(String where, Throwable error) {
        Log.w("Ads", where, error);
    }

    public void reportOnce(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
