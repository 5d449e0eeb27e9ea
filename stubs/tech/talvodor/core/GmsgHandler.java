// Stand-in for the Mobile Ads SDK's GMSG handler (renamed): the web view it passes messages to.
package tech.talvodor.core;

public class GmsgHandler {
    public final WebViewHolder webViewHolder = new WebViewHolder();
}
