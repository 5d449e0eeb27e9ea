/*
 * Binds a FrameLayout root to a clickable View and a nested FrameLayout named mainView, both found
 * by id below the root. bind resolves them in that order and throws, naming the first missing id.
 * inflate just creates the tree and calls bind.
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

import com.obvizo.article.R;

public final class HpGridMoreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickable;

  @NonNull
  public final FrameLayout mainView;

  private HpGridMoreItemBinding(@NonNull FrameLayout rootView, @NonNull View clickable,
      @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpGridMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HpGridMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflation, and needs parent to be non-null when
    // true.
    View root = inflater.inflate(R.layout.hp_grid_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HpGridMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickable;
      View clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      // Here mainView is looked up by id like any other child rather than taken from the root, so
      // it can be reported missing.
      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new HpGridMoreItemBinding((FrameLayout) rootView, clickable, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
