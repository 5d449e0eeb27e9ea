// Stand-in for the Mobile Ads SDK's tagging JavaScript interface (renamed): its web view, the signal appenders and the click opener.
package tech.talvodor.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public class TaggingJsInterface {
    public final WebView webView;
    public final Context context;
    public ClickSignalHook customAppender;
    public final Appender signalAppender = new Appender();
    public final ClickOpener clickHandler = new ClickOpener();

    public TaggingJsInterface(WebView webView) {
        this.webView = webView;
        this.context = webView.getContext();
    }

    public static final class Appender implements ClickSignalHook {
        @Override
        public Uri apply(Uri uri, Context context, WebView webView, Object extra) {
            // Gives the URI back unchanged, so no click signal is added and append never throws
            // SignalException.
            return uri;
        }

        public Uri append(Uri uri, Context context, WebView webView, Object extra) throws SignalException {
            return apply(uri, context, webView, extra);
        }
    }

    public static final class ClickOpener {
        /**
         * Opens nothing.
         */
        public void open(String url, Object a, Object b, Object c) {
        }
    }
}
