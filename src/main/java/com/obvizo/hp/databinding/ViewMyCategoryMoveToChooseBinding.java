/*
 * Binds the view_my_category_move_to_choose layout: a FrameLayout root holding one required
 * FrameLayout child. inflate builds the tree and passes it to bind, which checks for that child
 * and constructs the holder. getRoot returns the root.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;

public final class ViewMyCategoryMoveToChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always a different view from the root, because the lookup searches only below the root and
   * never matches the root itself.
   */
  @NonNull
  public final FrameLayout moveToChoose;

  private ViewMyCategoryMoveToChooseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout moveToChoose) {
    this.rootView = rootView;
    this.moveToChoose = moveToChoose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCategoryMoveToChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCategoryMoveToChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so bind gets the new root. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_category_move_to_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCategoryMoveToChooseBinding bind(@NonNull View rootView) {
    // If the root is not a ViewGroup, the lookup finds nothing and the exception below is thrown.
    int id = R.id.move_to_choose;
    FrameLayout moveToChoose = ViewBindings.findChildViewById(rootView, id);
    if (moveToChoose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewMyCategoryMoveToChooseBinding((FrameLayout) rootView, moveToChoose);
  }
}
