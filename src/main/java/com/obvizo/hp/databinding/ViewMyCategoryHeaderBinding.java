/*
 * Binds the view_my_category_header layout, which has a FrameLayout root and one required header
 * text view. inflate builds the tree and passes it to bind, which checks for the text view and
 * constructs the holder. getRoot returns the FrameLayout root.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;

public final class ViewMyCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView myCategoryHeader;

  private ViewMyCategoryHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView myCategoryHeader) {
    this.rootView = rootView;
    this.myCategoryHeader = myCategoryHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, so bind gets the new root and not the parent. A non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCategoryHeaderBinding bind(@NonNull View rootView) {
    // With a single required child, a missing view throws here directly instead of leaving a
    // labelled block.
    int id = R.id.my_category_header;
    TextView myCategoryHeader = ViewBindings.findChildViewById(rootView, id);
    if (myCategoryHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewMyCategoryHeaderBinding((FrameLayout) rootView, myCategoryHeader);
  }
}
