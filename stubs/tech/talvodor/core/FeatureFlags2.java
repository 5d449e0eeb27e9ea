// AndroidX WebKit's WebViewFeature under a renamed name: hands on to it.
package tech.talvodor.core;

import androidx.webkit.WebViewFeature;

public final class FeatureFlags2 {
    private FeatureFlags2() {
    }

    public static boolean isSupported(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }

    public static boolean isFeatureSupported(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
