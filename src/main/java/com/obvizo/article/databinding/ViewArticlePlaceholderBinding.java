/*
 * Binds view_article_placeholder, whose FrameLayout root also serves as the articlePlaceholder
 * field and contains a ShimmerFrameLayout with ID article_shimmer. bind takes the root as it is,
 * then resolves the shimmer child, and throws with that ID's resource name if it is missing.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvizo.article.R;

/** ViewBinding for {@code view_article_placeholder.xml}. */
public final class ViewArticlePlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout articlePlaceholder;

  @NonNull
  public final ShimmerFrameLayout articleShimmer;

  private ViewArticlePlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articlePlaceholder, @NonNull ShimmerFrameLayout articleShimmer) {
    this.rootView = rootView;
    this.articlePlaceholder = articlePlaceholder;
    this.articleShimmer = articleShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticlePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticlePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_article_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticlePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so it needs no lookup and never reaches the missing-ID path. A
      // root of another type fails here with ClassCastException.
      FrameLayout articlePlaceholder = (FrameLayout) rootView;

      // This is the only lookup, so a failure message always names article_shimmer.
      id = R.id.article_shimmer;
      ShimmerFrameLayout articleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (articleShimmer == null) {
        break missingId;
      }

      return new ViewArticlePlaceholderBinding((FrameLayout) rootView, articlePlaceholder,
          articleShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
