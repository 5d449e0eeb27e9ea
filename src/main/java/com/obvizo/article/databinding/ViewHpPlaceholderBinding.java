/*
 * Binds view_hp_placeholder, whose root is a ShimmerFrameLayout exposed both through getRoot and
 * as hpPlaceholder. inflate creates the view, and bind null-checks and casts it, with no child
 * lookups.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvizo.article.R;

/** ViewBinding for {@code view_hp_placeholder.xml}. */
public final class ViewHpPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout hpPlaceholder;

  private ViewHpPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout hpPlaceholder) {
    this.rootView = rootView;
    this.hpPlaceholder = hpPlaceholder;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHpPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHpPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_hp_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHpPlaceholderBinding bind(@NonNull View rootView) {
    // No lookup touches the root, so without this check a null root would pass the cast and be
    // stored in the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another type throws ClassCastException here.
    ShimmerFrameLayout hpPlaceholder = (ShimmerFrameLayout) rootView;
    return new ViewHpPlaceholderBinding((ShimmerFrameLayout) rootView, hpPlaceholder);
  }
}
