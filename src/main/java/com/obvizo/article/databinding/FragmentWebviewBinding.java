/*
 * Binds the views of fragment_webview into final fields. inflate always inflates detached and then
 * adds the root itself when asked, so bind works on the layout's own root in both cases. bind
 * looks up each required view by id, then either builds the binding or throws naming the first id
 * it could not find.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvizo.article.R;

/**
 * Binding for fragment_webview: close button, main and top bar layouts and the web view, all
 * required (the app bar layout is looked up but not kept).
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout mainViewLayout;

  @NonNull
  public final FrameLayout topBarLayout;

  @NonNull
  public final WebView webView;

  public FragmentWebviewBinding(@NonNull CoordinatorLayout root, @NonNull ImageView closeButton,
      @NonNull FrameLayout mainViewLayout, @NonNull FrameLayout topBarLayout,
      @NonNull WebView webView) {
    this.root = root;
    this.closeButton = closeButton;
    this.mainViewLayout = mainViewLayout;
    this.topBarLayout = topBarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; with false, parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the id that failed. The order of
    // the checks decides which id is reported when several are absent.
    missingId: {
      // The app bar is never stored, but a layout without it still fails here.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.main_view_layout;
      FrameLayout mainViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainViewLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      FrameLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type ends in a ClassCastException,
      // not the missing-view error.
      return new FragmentWebviewBinding((CoordinatorLayout) rootView, close, mainViewLayout,
          topBarLayout, webview);
    }
    // getResourceName gives the full package:id/name form, so the message names the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
