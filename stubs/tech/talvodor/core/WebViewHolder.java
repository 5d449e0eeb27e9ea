// Stand-in for a renamed holder of the Mobile Ads SDK's ad web view.
package tech.talvodor.core;

public class WebViewHolder {
    public Object webView;
}
