/*
 * Keeps a web fragment's progress bar in step with page loading: each progress report sets the
 * bar's value, shows it below 100 and hides it at 100.
 */
package tech.talvodor.core;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Chrome client of NewWebViewFragment (kind 0): the progress bar follows the page load. */
public final class FragmentChromeClient extends WebChromeClient {
    public final Object target;
    public final byte kind;

    public FragmentChromeClient(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The cast assumes target is a NewWebViewFragment whatever the kind.
        NewWebViewFragment fragment = (NewWebViewFragment) target;
        // Without a binding there is no bar to update, so the report is dropped.
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.progressWebview.setProgress(newProgress);
        fragment.binding.progressWebview.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
