/*
 * Keeps typed references to the views of the view_my_category_not_selected layout: a shaped image,
 * an add frame and a category name text. inflate builds the tree from that layout and hands it to
 * bind. bind finds the three children in a fixed order, stops at the first one missing, and
 * otherwise wraps the root LinearLayout returned by getRoot.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMyCategoryNotSelectedBinding implements ViewBinding {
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
   * The add category frame
   */
  @NonNull
  public final FrameLayout myCategoryAdd;

  /**
   * The category name text view
   */
  @NonNull
  public final TextView myCategoryName;

  private ViewMyCategoryNotSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView gfx, @NonNull FrameLayout myCategoryAdd,
      @NonNull TextView myCategoryName) {
    this.rootView = rootView;
    this.gfx = gfx;
    this.myCategoryAdd = myCategoryAdd;
    this.myCategoryName = myCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCategoryNotSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCategoryNotSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because inflate with attach set would return the parent instead of
    // the new root. attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_my_category_not_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCategoryNotSelectedBinding bind(@NonNull View rootView) {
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
      // Checked between gfx and my_category_name. If both my_category_add and my_category_name are
      // missing, only my_category_add is reported.
      FrameLayout myCategoryAdd = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryAdd == null) {
        break missingId;
      }

      id = R.id.my_category_name;
      TextView myCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewMyCategoryNotSelectedBinding((LinearLayout) rootView, gfx, myCategoryAdd,
          myCategoryName);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
