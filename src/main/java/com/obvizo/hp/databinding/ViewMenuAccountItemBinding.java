/*
 * Keeps typed references to the views of the view_menu_account_item layout, so callers reach its
 * two text views without repeated lookups. The inflate overloads build the view tree from that
 * layout and pass it to bind, which finds each required child, checks that it exists and
 * constructs the holder. Callers can also call bind directly on a tree inflated elsewhere. The
 * root LinearLayout is held privately and returned by getRoot.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;

public final class ViewMenuAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the root view, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final LinearLayout drawerAccountLayout;

  @NonNull
  public final TextView drawerAccountTop;

  @NonNull
  public final TextView drawerManage;

  private ViewMenuAccountItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerAccountLayout, @NonNull TextView drawerAccountTop,
      @NonNull TextView drawerManage) {
    this.rootView = rootView;
    this.drawerAccountLayout = drawerAccountLayout;
    this.drawerAccountTop = drawerAccountTop;
    this.drawerManage = drawerManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because inflate with attach set would return the
    // parent instead of the new root. A given parent only supplies layout parameters, and the root
    // is added by hand below. When attachToParent is true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_menu_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuAccountItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout drawerAccountLayout = (LinearLayout) rootView;

      id = R.id.drawer_account_top;
      TextView drawerAccountTop = ViewBindings.findChildViewById(rootView, id);
      if (drawerAccountTop == null) {
        break missingId;
      }

      id = R.id.drawer_manage;
      TextView drawerManage = ViewBindings.findChildViewById(rootView, id);
      if (drawerManage == null) {
        break missingId;
      }

      return new ViewMenuAccountItemBinding((LinearLayout) rootView, drawerAccountLayout,
          drawerAccountTop, drawerManage);
    }
    // Turns the failing ID into its resource name for the message, so a missing drawer_manage view
    // is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
