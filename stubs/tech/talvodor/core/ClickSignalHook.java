// Stand-in for a renamed click URL hook of the Mobile Ads SDK.
package tech.talvodor.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public interface ClickSignalHook {
    Uri apply(Uri uri, Context context, WebView webView, Object extra) throws SignalException;
}
