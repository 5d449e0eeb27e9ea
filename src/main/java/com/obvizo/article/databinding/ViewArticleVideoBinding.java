/*
 * Binds view_article_video, a PercentRelativeLayout root containing a FrameLayout clickable and an
 * ImageView image. inflate hands the new view to bind, which finds clickable and then image below
 * the root and throws a NullPointerException naming the first one missing.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

/** ViewBinding for {@code view_article_video.xml}. */
public final class ViewArticleVideoBinding implements ViewBinding {
  /**
   * Because the root is typed as PercentRelativeLayout, getRoot returns that type, and bind fails
   * with ClassCastException if the layout root is of another type.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final FrameLayout clickable;

  @NonNull
  public final ImageView image;

  private ViewArticleVideoBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull FrameLayout clickable, @NonNull ImageView image) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.image = image;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_article_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clickable is searched before image, so if both are absent only clickable is reported.
      id = R.id.clickable;
      FrameLayout clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ViewArticleVideoBinding((PercentRelativeLayout) rootView, clickable, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
