/*
 * Fragment that shows a URL in a WebView, with an optional close button and an optional bottom
 * bar. onCreateView looks up each required child view itself and builds the binding only when all
 * of them are present. onActivityCreated then wires the buttons and loads the page, sending a
 * token header when AuthTokens has one for the URL. onStart, onStop and onDestroyView forward to
 * the WebView, and saveState and restoreState carry the URL and both flags in a Bundle.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.webkit.WebViewFeature;

import com.obvizo.article.databinding.FragmentWebviewNewBinding;
import com.obvizo.jandroid.R;

import java.util.Collections;
import java.util.Map;

public final class NewWebViewFragment extends BaseFragment {
   /**
    * Non-null only between onCreateView and onDestroyView; the getClass calls before each use
    * throw NullPointerException if it is touched outside that window.
    */
   public FragmentWebviewNewBinding binding;
   /**
    * When null or empty, no clients are installed and no page is loaded.
    */
   public String url;

   /**
    * Both flags default to true; restoreState overwrites them from its arguments.
    */
   public boolean showClose = true;
   public boolean showBottomBar = true;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int id;
      View view = inflater.inflate(R.layout.fragment_webview_new, container, false);

      // id always names the view currently being looked up, so the failure message below points at
      // the first missing one; if close is absent, id is still R.id.close when control reaches the
      // failure line.
      id = R.id.bottom_bar;
      FrameLayout bottomBar = (FrameLayout) ViewFinder.findChildViewById(view, R.id.bottom_bar);
      if (bottomBar != null) {
         id = R.id.bottom_bar_layout;
         FrameLayout bottomBarLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.bottom_bar_layout);
         if (bottomBarLayout != null) {
            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.close);
            if (close != null) {
               id = R.id.main_view_layout;
               FrameLayout mainViewLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.main_view_layout);
               if (mainViewLayout != null) {
                  id = R.id.progress_webview;
                  ProgressBar progressWebview = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progress_webview);
                  if (progressWebview != null) {
                     id = R.id.share;
                     AppCompatImageView share = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.share);
                     if (share != null) {
                        id = R.id.webview;
                        WebView webview = (WebView) ViewFinder.findChildViewById(view, R.id.webview);
                        if (webview != null) {
                           id = R.id.webview_layout;
                           FrameLayout webviewLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.webview_layout);
                           if (webviewLayout != null) {
                              // Reached only when all eight children are found; the root is cast
                              // to FrameLayout, so the layout's root must be one.
                              this.binding = new FragmentWebviewNewBinding((FrameLayout) view, bottomBar, bottomBarLayout, close, mainViewLayout, progressWebview, share, webview, webviewLayout);

                              // The insets listener goes on the main view layout, which is looked
                              // up again from the root.
                              View mainView = ((FrameLayout) view).findViewById(R.id.main_view_layout);
                              InsetsListener insetsListener = new InsetsListener(this, (byte) 18);
                              ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

                              this.binding.getClass();
                              return this.binding.root;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when any lookup returns null, and getResourceName turns id into a readable
      // resource name for the message.
      FailureLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

      return null;
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      // The close button either gets a click listener or is removed from layout entirely with
      // GONE.
      if (this.showClose) {
         this.binding.getClass();
         this.binding.close.setOnClickListener(new FragmentClickListener(this, (byte) 0));
      } else {
         this.binding.getClass();
         this.binding.close.setVisibility(View.GONE);
      }

      // The bottom bar layout is shown or hidden according to showBottomBar.
      if (this.showBottomBar) {
         this.binding.getClass();
         this.binding.bottomBarLayout.setVisibility(View.VISIBLE);
      } else {
         this.binding.getClass();
         this.binding.bottomBarLayout.setVisibility(View.GONE);

         // Hiding the bar also clears every side of the web view container's padding, not only the
         // bottom.
         this.binding.getClass();
         this.binding.webviewLayout.setPadding(0, 0, 0, 0);
      }

      this.binding.getClass();
      // Sharing is wired whatever the flags or URL hold.
      this.binding.share.setOnClickListener(new FragmentClickListener(this, (byte) 1));

      // Everything below needs a non-empty URL; otherwise the WebView stays blank with default
      // settings.
      if (this.url != null && this.url.length() > 0) {
         this.binding.getClass();
         // JavaScript and DOM storage are turned on before the first load so that page can use
         // them.
         this.binding.webview.getSettings().setJavaScriptEnabled(true);
         this.binding.getClass();
         this.binding.webview.getSettings().setDomStorageEnabled(true);

         this.binding.getClass();
         // Both clients are installed before loadUrl, so the first navigation already passes
         // through them.
         this.binding.webview.setWebChromeClient(new FragmentChromeClient(this, (byte) 0));
         this.binding.getClass();
         this.binding.webview.setWebViewClient(new WebClient(this, (byte) 1));

         // With a token, the page is opened through the token login endpoint instead of the plain URL.
         String token = AuthTokens.tokenFor(this.url);
         if (token != null && token.length() > 0) {
            this.binding.getClass();
            WebView webView = this.binding.webview;
            // The token goes out as a request header on this load, with the single-entry map as
            // the headers argument.
            Map headers = Collections.singletonMap("x-jamg-authtoken", token);
            headers.getClass();
            webView.loadUrl("https://www.publisher.example/mon-compte/connexion/token/", headers);
         } else {
            this.binding.getClass();
            WebView webView = this.binding.webview;
            String url = this.url;
            url.getClass();
            webView.loadUrl(url);
         }

         this.binding.getClass();
         WebViewFeature.isFeatureSupported("FORCE_DARK");
      }
   }

   /**
    * Resuming the WebView on start and pausing it on stop ties its activity to the fragment being
    * visible.
    */
   @Override
   public final void onStart() {
      super.onStart();

      this.binding.getClass();
      this.binding.webview.onResume();
   }

   @Override
   public final void onStop() {
      super.onStop();

      this.binding.getClass();
      this.binding.webview.onPause();
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();

      this.binding.getClass();
      // The WebView is destroyed before the binding is dropped; no other method may use the
      // binding until the next onCreateView.
      this.binding.webview.destroy();
      this.binding = null;
   }

   @Override
   public final void saveState(Bundle arguments) {
      // These keys must match the ones restoreState reads.
      arguments.putString("url", this.url);
      arguments.putBoolean("show_close", this.showClose);
      arguments.putBoolean("show_bottom_bar", this.showBottomBar);
   }

   @Override
   public final void restoreState(Bundle arguments) {
      // A null bundle gives no URL and both flags true, but a bundle without the flag keys gives
      // false for both, because getBoolean defaults to false.
      this.url = null != arguments ? arguments.getString("url") : null;
      this.showClose = null != arguments ? arguments.getBoolean("show_close") : true;
      this.showBottomBar = null != arguments ? arguments.getBoolean("show_bottom_bar") : true;
   }
}
