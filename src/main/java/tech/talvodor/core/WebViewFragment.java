/*
 * Shows a url in a WebView with a close button. onCreateView inflates the layout, looks up each
 * required view and builds the binding; if one is missing, it fails with that view's resource
 * name. onActivityCreated then wires the close button and loads the page, taking a token-header
 * path when a token exists for the url. onStart and onStop resume and pause the WebView, and
 * onDestroyView destroys it and drops the binding. url is saved and restored under the key "url".
 * Every method that touches binding needs onCreateView to have succeeded, and must not run after
 * onDestroyView.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.webkit.WebViewFeature;

import com.obvizo.article.databinding.FragmentWebviewBinding;
import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Collections;
import java.util.Map;

public final class WebViewFragment extends BaseFragment {

    public FragmentWebviewBinding binding;
    public String url;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.closeButton.setOnClickListener(new ClickDispatcher(this, (byte)16));
        // With a null or empty url nothing is loaded, though the close button is still wired.
        if(url != null && url.length() > 0) {
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.setWebChromeClient(new WebChromeClient());
            binding.webView.setWebViewClient(new WebClient(this, (byte)3));

            // When a token exists, a fixed sign-in page is loaded with the token in a single
            // request header, and url itself is not loaded in this branch.
            String token = AuthTokens.tokenFor(url);
            if(token != null && token.length() > 0) {
                Map<String, String> headerMap = Collections.singletonMap("x-jamg-authtoken", token);
                headerMap.getClass();
                binding.webView.loadUrl("https://www.news-portal.example/mon-compte/connexion/token/", headerMap);
            } else {
                binding.webView.loadUrl(url);
            }

            WebViewFeature.isFeatureSupported("FORCE_DARK");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        // id always names the view being looked up, so the failure message reports the first
        // missing one; for example, a missing close button leaves id at R.id.close.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChild(rootView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            id = R.id.close;
            ImageView close = (ImageView) ViewLookup.findChild(rootView, R.id.close);
            if (close != null) {
                id = R.id.main_view_layout;
                FrameLayout mainViewLayout = (FrameLayout) ViewLookup.findChild(rootView, R.id.main_view_layout);
                if (mainViewLayout != null) {
                    id = R.id.top_bar_layout;
                    FrameLayout topBarLayout = (FrameLayout) ViewLookup.findChild(rootView, R.id.top_bar_layout);
                    if (topBarLayout != null) {
                        WebView webView = (WebView) ViewLookup.findChild(rootView, R.id.webview);
                        if (webView != null) {
                            binding = new FragmentWebviewBinding((CoordinatorLayout) rootView, close, mainViewLayout, topBarLayout, webView);

                            View topBar = rootView.findViewById(R.id.top_bar_layout);
                            ViewCompat.setOnApplyWindowInsetsListener(topBar, new InsetsListener(this, (byte)10));

                            return binding.root;
                        }
                        // Reached only when every other view was found, so the webview is the one
                        // missing.
                        id = R.id.webview;
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(resourceName);
        // After FailureLog.fail, the method returns null instead of a view.
        FailureLog.fail(message);

        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before binding is cleared; after this, any use of binding
        // throws NullPointerException until onCreateView runs again.
        binding.webView.destroy();
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // WebView resume and pause follow the fragment's start and stop.
        binding.webView.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        binding.webView.onPause();
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // A null bundle clears url, so the next onActivityCreated loads nothing.
        url = savedInstanceState != null ? savedInstanceState.getString("url") : null;
    }

    @Override
    public final void saveState(Bundle outState) {
        outState.putString("url", url);
    }
}
