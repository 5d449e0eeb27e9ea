// Stand-in for the Mobile Ads SDK's crash reporters (renamed): sampled and unsampled, both write to Logcat.
package tech.talvodor.core;

import android.content.Context;

public final class ErrorReporterFactory {
    private static final AdErrorReporter REPORTER = new AdErrorReporter();

    private ErrorReporterFactory() {
    }

    public static AdErrorReporter sampled(Context context) {
        return REPORTER;
    }

    public static AdErrorReporter unsampled(Context context) {
        return REPORTER;
    }
}
