/*
 * Keeps typed references to the views of the view_my_category_search_selected layout: a shaped
 * image, an add frame, a category name text and a remove image. inflate builds the tree and passes
 * it to bind. bind finds the four children in order, stops at the first one missing, and otherwise
 * wraps the root LinearLayout that getRoot returns. Both the add frame and the remove image are
 * required, so the layout must contain both.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMyCategorySearchSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The graphic view
   */
  @NonNull
  public final ShapeableImageView gfx;

  /**
   * The add category frame
   */
  @NonNull
  public final FrameLayout myCategoryAdd;

  /**
   * The category name text view
   */
  @NonNull
  public final TextView myCategoryName;

  /**
   * Required like the others and checked last in bind, so it is reported only when the other three
   * views were found.
   */
  @NonNull
  public final ImageView myCategoryRemove;

  private ViewMyCategorySearchSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView gfx, @NonNull FrameLayout myCategoryAdd,
      @NonNull TextView myCategoryName, @NonNull ImageView myCategoryRemove) {
    this.rootView = rootView;
    this.gfx = gfx;
    this.myCategoryAdd = myCategoryAdd;
    this.myCategoryName = myCategoryName;
    this.myCategoryRemove = myCategoryRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCategorySearchSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCategorySearchSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because inflate with attach set would return the parent instead of
    // the new root. The parent then only supplies layout parameters, and a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_category_search_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCategorySearchSelectedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.gfx;
      // The view under gfx must be a ShapeableImageView. A plain ImageView with that ID makes the
      // assignment throw ClassCastException.
      ShapeableImageView gfx = ViewBindings.findChildViewById(rootView, id);
      if (gfx == null) {
        break missingId;
      }

      id = R.id.my_category_add;
      FrameLayout myCategoryAdd = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryAdd == null) {
        break missingId;
      }

      id = R.id.my_category_name;
      TextView myCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryName == null) {
        break missingId;
      }

      id = R.id.my_category_remove;
      ImageView myCategoryRemove = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryRemove == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all four children
      // were found.
      return new ViewMyCategorySearchSelectedBinding((LinearLayout) rootView, gfx, myCategoryAdd,
          myCategoryName, myCategoryRemove);
    }
    // Converts the failing ID into its resource name. For example, a tree without
    // my_category_remove is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
