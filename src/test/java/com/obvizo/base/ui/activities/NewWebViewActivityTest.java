/*
 * Builds the web view activity with or without a url extra and checks, through the WebView shadow,
 * what it loaded. The open helper returns the WebView. The first test walks up to its root view to
 * find the bottom bar and close button, which must both be visible.
 */
package com.obvizo.base.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.obvizo.jandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web view screen, opened as the help screen opens it, shows the page of its "url" extra. */
@RunWith(RobolectricTestRunner.class)
public class NewWebViewActivityTest {

    private static WebView open(Intent intent) {
        NewWebViewActivity activity = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
        // Returns whatever view has the webview id. The return type makes that view a WebView, so
        // any other type fails with ClassCastException.
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void thePageOfTheUrlIsLoadedWithTheCloseButtonAndBottomBar() {
        Context context = ApplicationProvider.getApplicationContext();
        String url = "https://www.publisher.example/conditions-generales/";
        Intent intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra("url", url);

        WebView webView = open(intent);

        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The bottom bar and close button sit outside the WebView, so they are looked up from its
        // root view.
        assertEquals(View.VISIBLE, webView.getRootView().findViewById(R.id.bottom_bar_layout).getVisibility());
        assertEquals(View.VISIBLE, webView.getRootView().findViewById(R.id.close).getVisibility());
    }

    @Test
    public void withoutUrlNothingIsLoaded() {
        WebView webView = open(new Intent(ApplicationProvider.getApplicationContext(), NewWebViewActivity.class));

        // Without the extra nothing is loaded, so the shadow has no last URL to report.
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
