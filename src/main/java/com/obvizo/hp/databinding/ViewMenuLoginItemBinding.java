/*
 * Keeps typed references to the views of the view_menu_login_item layout: the root LinearLayout
 * and two text views below it. The inflate overloads build the tree from that layout and pass it
 * to bind. bind finds each text view, checks it exists and constructs the holder, and it can also
 * be used on a tree inflated elsewhere. getRoot returns the same LinearLayout that
 * drawerLoginLayout holds.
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

public final class ViewMenuLoginItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a child, because bind takes it straight from the cast
   * root.
   */
  @NonNull
  public final LinearLayout drawerLoginLayout;

  @NonNull
  public final TextView menuLoginBottom;

  @NonNull
  public final TextView menuLoginConnect;

  private ViewMenuLoginItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerLoginLayout, @NonNull TextView menuLoginBottom,
      @NonNull TextView menuLoginConnect) {
    this.rootView = rootView;
    this.drawerLoginLayout = drawerLoginLayout;
    this.menuLoginBottom = menuLoginBottom;
    this.menuLoginConnect = menuLoginConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because inflate with attach set would return the parent instead of
    // the new root. attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_menu_login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuLoginItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout drawerLoginLayout = (LinearLayout) rootView;

      id = R.id.menu_login_bottom;
      TextView menuLoginBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuLoginBottom == null) {
        break missingId;
      }

      id = R.id.menu_login_connect;
      TextView menuLoginConnect = ViewBindings.findChildViewById(rootView, id);
      if (menuLoginConnect == null) {
        break missingId;
      }

      return new ViewMenuLoginItemBinding((LinearLayout) rootView, drawerLoginLayout,
          menuLoginBottom, menuLoginConnect);
    }
    // Turns the failing ID into its resource name for the message, so a missing menu_login_connect
    // view is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
