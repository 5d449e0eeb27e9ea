/*
 * Binds the views of fragment_webview_new, the layout with a bottom bar, share button and progress
 * bar, into final fields. inflate inflates detached, adds the root to the parent by hand when
 * asked, then hands it to bind. bind looks up eight views by id under that root and throws on the
 * first one absent. The root itself is taken as the binding's root FrameLayout, not looked up.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

/**
 * Binding for fragment_webview_new: bottom bar and its layout, close and share buttons, main
 * view layout, progress bar, web view and its layout, all required.
 */
public final class FragmentWebviewNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final FrameLayout bottomBarLayout;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FrameLayout mainViewLayout;

  @NonNull
  public final ProgressBar progressWebview;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final WebView webview;

  @NonNull
  public final FrameLayout webviewLayout;

  public FragmentWebviewNewBinding(@NonNull FrameLayout root, @NonNull FrameLayout bottomBar,
      @NonNull FrameLayout bottomBarLayout, @NonNull AppCompatImageView close,
      @NonNull FrameLayout mainViewLayout, @NonNull ProgressBar progressWebview,
      @NonNull AppCompatImageView share, @NonNull WebView webview,
      @NonNull FrameLayout webviewLayout) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.bottomBarLayout = bottomBarLayout;
    this.close = close;
    this.mainViewLayout = mainViewLayout;
    this.progressWebview = progressWebview;
    this.share = share;
    this.webview = webview;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent's layout parameters on the root without attaching it; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_webview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewNewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order and id is updated before each, so with both close and share
    // absent the error names close.
    missingId: {
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      FrameLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      // The close and webview ids also appear in fragment_webview; lookups only search under
      // rootView, so the two layouts do not interfere.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.main_view_layout;
      FrameLayout mainViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainViewLayout == null) {
        break missingId;
      }

      // progressWebview must be a ProgressBar; the generic lookup is cast to the declared type, so
      // a view of another class under this id throws ClassCastException.
      id = R.id.progress_webview;
      ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      FrameLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a FrameLayout.
      return new FragmentWebviewNewBinding((FrameLayout) rootView, bottomBar, bottomBarLayout,
          close, mainViewLayout, progressWebview, share, webview, webviewLayout);
    }
    // Reached only by a break; the thrown NullPointerException carries the full resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
