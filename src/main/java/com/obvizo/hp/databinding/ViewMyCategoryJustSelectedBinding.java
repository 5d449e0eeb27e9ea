/*
 * Keeps typed references to the views of the view_my_category_just_selected layout: a shaped
 * image, a category name text and a remove image. inflate builds the tree from that layout and
 * passes it to bind. bind finds the three children in order, fails on the first one missing, and
 * then wraps the root LinearLayout that getRoot returns.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMyCategoryJustSelectedBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The graphic view
   */
  @NonNull
  public final ShapeableImageView gfx;

  /**
   * The category name text view
   */
  @NonNull
  public final TextView myCategoryName;

  /**
   * The remove category image view
   */
  @NonNull
  public final ImageView myCategoryRemove;

  private ViewMyCategoryJustSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView gfx, @NonNull TextView myCategoryName,
      @NonNull ImageView myCategoryRemove) {
    this.rootView = rootView;
    this.gfx = gfx;
    this.myCategoryName = myCategoryName;
    this.myCategoryRemove = myCategoryRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCategoryJustSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCategoryJustSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because inflate with attach set would return the parent instead of
    // the new root. If attachToParent is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.view_my_category_just_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCategoryJustSelectedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.gfx;
      // The view under this ID must be a ShapeableImageView. A plain ImageView there makes the
      // assignment throw ClassCastException.
      ShapeableImageView gfx = ViewBindings.findChildViewById(rootView, id);
      if (gfx == null) {
        break missingId;
      }

      id = R.id.my_category_name;
      TextView myCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryName == null) {
        break missingId;
      }

      id = R.id.my_category_remove;
      // Checked last, so it is reported only when gfx and my_category_name were both found.
      ImageView myCategoryRemove = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryRemove == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewMyCategoryJustSelectedBinding((LinearLayout) rootView, gfx, myCategoryName,
          myCategoryRemove);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
