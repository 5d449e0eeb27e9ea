/*
 * Wraps the inflated view_article_list layout, whose LinearLayout root is exposed both through
 * getRoot and as the items field. Both inflate overloads end in bind, which only null-checks and
 * casts the root, so no child lookup can fail.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvizo.article.R;

/** ViewBinding for {@code view_article_list.xml}. */
public final class ViewArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout items;

  private ViewArticleListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout items) {
    this.rootView = rootView;
    this.items = items;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ViewArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to build layout params, and attaching
    // happens explicitly below. This means attachToParent set to true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.view_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleListBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a null root from reaching the non-null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another type throws ClassCastException here.
    LinearLayout items = (LinearLayout) rootView;
    return new ViewArticleListBinding((LinearLayout) rootView, items);
  }
}
