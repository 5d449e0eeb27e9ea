/*
 * Plays a video page inside a WebView in a picture-in-picture capable activity. onCreate
 * configures the web view, then passes the saved state to the base class's initState. A url from
 * the intent or from saved state is loaded, and an absent or empty url finishes the activity.
 * Pause and resume hooks from the base class are forwarded to the WebView, which is destroyed with
 * the activity.
 */
package com.obvizo.article.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvizo.jandroid.R;

import tech.talvodor.core.PipActivity;

/**
 * Use web view to display a video
 * Use this Activity as PIP mode
 */
public final class VideoWebviewActivity extends PipActivity {
    /**
     * Returned by getClosePipAction; it differs from the YouTube player's value, so each player
     * has its own action.
     */
    public static final String ACTION_CLOSE_PIP = "jeuneafrique.action.close.web.view.pip";

    public String url;
    public WebView webView;

    @Override
    public final String getClosePipAction() {
        return ACTION_CLOSE_PIP;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_webview);
        WebView webView2 = (WebView) findViewById(R.id.webview);
        this.webView = webView2;
        WebSettings settings;
        if (!(webView2 == null || (settings = webView2.getSettings()) == null)) {
            settings.setJavaScriptEnabled(true);
        }
        WebView webView3 = this.webView;
        WebSettings settings2;
        if (!(webView3 == null || (settings2 = webView3.getSettings()) == null)) {
            // Lets media start without a tap, so playback can begin as soon as the page loads it.
            settings2.setMediaPlaybackRequiresUserGesture(false);
        }
        WebView webView4 = this.webView;
        if (webView4 != null) {
            webView4.setWebChromeClient(new WebChromeClient());
        }
        WebView webView5 = this.webView;
        if (webView5 != null) {
            webView5.setWebViewClient(new WebViewClient());
        }
        // Runs after webView is assigned, because restoreState and onNewIntent load into
        // this.webView and load nothing while it is null.
        super.initState(savedInstanceState);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        url = savedInstanceState.getString("url", null);
        // A missing or empty saved url closes the activity rather than leaving a blank web view.
        if (url == null || url.length() == 0) {
            finish();
        } else {
            WebView webView3 = this.webView;
            if (webView3 != null) {
                webView3.loadUrl(url);
            }
        }
    }

    @Override
    public final void pausePlayback() {
        WebView webView = this.webView;
        if (webView != null) {
            // WebView.onPause and onResume suspend and resume the web view's processing, tying
            // playback to the base class's pause and resume calls.
            webView.onPause();
        }
    }

    @Override
    public final void resumePlayback() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        if (webView != null) {
            // The web view is destroyed after super.onDestroy and must not be used after this
            // point.
            webView.destroy();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        url = extras == null ? null : extras.getString("url", null);
        if (url == null || url.length() == 0) {
            finish();
        } else {
            WebView webView3 = this.webView;
            if (webView3 != null) {
                webView3.loadUrl(url);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreState under the same key.
        outState.putString("url", url);
    }
}
