// Stand-in for the Mobile Ads SDK's ad web view (renamed): its client.
package tech.talvodor.core;

public class AdWebView {
    public AdWebViewClient webViewClient;
}
