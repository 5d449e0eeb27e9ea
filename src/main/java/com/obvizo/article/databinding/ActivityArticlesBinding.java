/*
 * Holds typed references to the views of the articles activity layout. Callers get an instance
 * from inflate, which inflates the layout and hands its root to bind, or call bind on a root they
 * already have. bind looks up each required child by id and either builds the binding or throws,
 * naming the id it failed to find.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obvizo.article.R;

public final class ActivityArticlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final ViewPager2 pager;

  private ActivityArticlesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainView = mainView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the next step. So attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out lands at the throw with the first missing
    // id in lookup order.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // mainView is the root itself rather than a found child, so it can never be the missing
      // view. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityArticlesBinding((FrameLayout) rootView, fragmentContainer, mainView,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
