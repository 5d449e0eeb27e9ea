/*
 * Binds view_article_premium_header, whose LinearLayout root is the only view exposed; no children
 * are looked up. Both inflate overloads end in bind, which checks the root for null and wraps it.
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

/** ViewBinding for {@code view_article_premium_header.xml}. */
public final class ViewArticlePremiumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewArticlePremiumHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticlePremiumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticlePremiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_article_premium_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticlePremiumHeaderBinding bind(@NonNull View rootView) {
    // No child lookup dereferences the root, and the cast below would let null through, so this
    // check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewArticlePremiumHeaderBinding((LinearLayout) rootView);
  }
}
