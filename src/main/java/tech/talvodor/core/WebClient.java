package tech.talvodor.core;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the web view screens; the kind says which. Links open in the same web view.
 * 1: NewWebViewFragment, whose progress bar is hidden once a page has loaded; 3: WebViewFragment.
 */
public final class WebClient extends WebViewClient {
    public final Object target;
    public final byte kind;

    public WebClient(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 1) {
            NewWebViewFragment fragment = (NewWebViewFragment) target;
            if (fragment.binding != null) {
                fragment.binding.progressWebview.setVisibility(View.GONE);
            }
        }
    }
}
