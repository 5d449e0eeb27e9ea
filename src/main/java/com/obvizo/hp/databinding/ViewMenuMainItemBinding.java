/*
 * Binds the view_menu_main_item layout, turning eight required children, from the arrow to the
 * separator, into public final fields. inflate creates the tree and passes it to bind, which looks
 * the IDs up in a fixed order and stops at the first one that is absent. The holder is built
 * around the root LinearLayout only when all eight are found, and getRoot returns that root.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;

public final class ViewMenuMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The main category arrow
   */
  @NonNull
  public final ImageView arrow;

  /**
   * The category name text view
   */
  @NonNull
  public final TextView categoryName;

  /**
   * If the view under the clickable ID is not a FrameLayout, bind throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public final FrameLayout clickable;

  /**
   * The graphic view
   */
  @NonNull
  public final ImageView gfx;

  /**
   * A LinearLayout child looked up by ID, separate from the root even though both share the class.
   */
  @NonNull
  public final LinearLayout items;

  /**
   * The main view
   */
  @NonNull
  public final RelativeLayout mainView;

  /**
   * Typed as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View selection;

  /**
   * The separator
   */
  @NonNull
  public final View separator;

  private ViewMenuMainItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView categoryName, @NonNull FrameLayout clickable, @NonNull ImageView gfx,
      @NonNull LinearLayout items, @NonNull RelativeLayout mainView, @NonNull View selection,
      @NonNull View separator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.categoryName = categoryName;
    this.clickable = clickable;
    this.gfx = gfx;
    this.items = items;
    this.mainView = mainView;
    this.selection = selection;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because inflate with attach set would return the parent instead of the
    // root that bind needs. A non-null parent is required when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_menu_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuMainItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // The order of checks decides the error. For example, if arrow and gfx are both missing,
      // only arrow is reported, because it is checked first.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.clickable;
      FrameLayout clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.gfx;
      ImageView gfx = ViewBindings.findChildViewById(rootView, id);
      if (gfx == null) {
        break missingId;
      }

      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.selection;
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all eight children
      // were found.
      return new ViewMenuMainItemBinding((LinearLayout) rootView, arrow, categoryName, clickable,
          gfx, items, mainView, selection, separator);
    }
    // Only the first missing ID reaches the message, named by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
