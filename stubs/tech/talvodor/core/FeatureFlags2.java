// Stands in for AndroidX WebKit's WebViewFeature (not on the class path): no optional WebView feature is reported.
package tech.talvodor.core;

public final class FeatureFlags2 {
    private FeatureFlags2() {
    }

    public static boolean isSupported(String feature) {
        return false;
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
