/*
 * Binds view_new_article_related_dot: a FrameLayout root with one child ImageView, found by id and
 * exposed as dot. If that child is missing, bind throws a NullPointerException naming its id.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class ViewNewArticleRelatedDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Assigned only after a successful lookup, so it is never null once an object exists.
   */
  @NonNull
  public final ImageView dot;

  private ViewNewArticleRelatedDotBinding(@NonNull FrameLayout rootView, @NonNull ImageView dot) {
    this.rootView = rootView;
    this.dot = dot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewArticleRelatedDotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticleRelatedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_article_related_dot, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewArticleRelatedDotBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dot;
      // The generic result is cast to ImageView, so a view with this id that is of another class
      // throws ClassCastException.
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after dot is found, so a missing dot is reported
      // before a wrong root type.
      return new ViewNewArticleRelatedDotBinding((FrameLayout) rootView, dot);
    }
    // Reached only when dot was not found; id still holds its value for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
