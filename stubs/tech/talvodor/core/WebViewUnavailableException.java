// Stand-in for the Mobile Ads SDK's "web view can not be obtained" exception (renamed).
package tech.talvodor.core;

public class WebViewUnavailableException extends Exception {
    public WebViewUnavailableException(String message) {
        super(message);
    }
}
