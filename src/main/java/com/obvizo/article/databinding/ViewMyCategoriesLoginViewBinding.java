/*
 * Binds the view_my_categories_login_view layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up six child views by id, reuses the root FrameLayout as
 * myCategoriesLoginLayout, and passes all of them to the private constructor. Objects are created
 * only through bind, so every field is set once one exists; a missing id makes bind throw a
 * NullPointerException that names it.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

/**
 * The fields are final and set once in the constructor, so they keep pointing at the views found
 * when bind ran.
 */
public final class ViewMyCategoriesLoginViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView myCategoriesLoginConnect;

  @NonNull
  public final FrameLayout myCategoriesLoginConnectLayout;

  @NonNull
  public final TextView myCategoriesLoginCreate;

  @NonNull
  public final FrameLayout myCategoriesLoginCreateLayout;

  /**
   * This is the same object as rootView, not a child; bind takes it from the root instead of
   * looking it up by id.
   */
  @NonNull
  public final FrameLayout myCategoriesLoginLayout;

  @NonNull
  public final TextView myCategoriesLoginSubscribe;

  @NonNull
  public final FrameLayout myCategoriesLoginSubscribeLayout;

  private ViewMyCategoriesLoginViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView myCategoriesLoginConnect,
      @NonNull FrameLayout myCategoriesLoginConnectLayout,
      @NonNull TextView myCategoriesLoginCreate,
      @NonNull FrameLayout myCategoriesLoginCreateLayout,
      @NonNull FrameLayout myCategoriesLoginLayout,
      @NonNull TextView myCategoriesLoginSubscribe,
      @NonNull FrameLayout myCategoriesLoginSubscribeLayout) {
    this.rootView = rootView;
    this.myCategoriesLoginConnect = myCategoriesLoginConnect;
    this.myCategoriesLoginConnectLayout = myCategoriesLoginConnectLayout;
    this.myCategoriesLoginCreate = myCategoriesLoginCreate;
    this.myCategoriesLoginCreateLayout = myCategoriesLoginCreateLayout;
    this.myCategoriesLoginLayout = myCategoriesLoginLayout;
    this.myCategoriesLoginSubscribe = myCategoriesLoginSubscribe;
    this.myCategoriesLoginSubscribeLayout = myCategoriesLoginSubscribeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCategoriesLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCategoriesLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching the view; attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.view_my_categories_login_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCategoriesLoginViewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each step sets id before its search and leaves the block on null, so the first failure wins:
    // if create and subscribe are both missing, the message names create.
    missingId: {
      id = R.id.my_categories_login_connect;
      TextView myCategoriesLoginConnect = ViewBindings.findChildViewById(rootView, id);
      if (myCategoriesLoginConnect == null) {
        break missingId;
      }

      id = R.id.my_categories_login_connect_layout;
      FrameLayout myCategoriesLoginConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCategoriesLoginConnectLayout == null) {
        break missingId;
      }

      id = R.id.my_categories_login_create;
      TextView myCategoriesLoginCreate = ViewBindings.findChildViewById(rootView, id);
      if (myCategoriesLoginCreate == null) {
        break missingId;
      }

      id = R.id.my_categories_login_create_layout;
      FrameLayout myCategoriesLoginCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCategoriesLoginCreateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout; the root is
      // not looked up by id, so it never takes the missing-id path.
      FrameLayout myCategoriesLoginLayout = (FrameLayout) rootView;

      id = R.id.my_categories_login_subscribe;
      TextView myCategoriesLoginSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (myCategoriesLoginSubscribe == null) {
        break missingId;
      }

      id = R.id.my_categories_login_subscribe_layout;
      FrameLayout myCategoriesLoginSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCategoriesLoginSubscribeLayout == null) {
        break missingId;
      }

      return new ViewMyCategoriesLoginViewBinding((FrameLayout) rootView, myCategoriesLoginConnect,
          myCategoriesLoginConnectLayout, myCategoriesLoginCreate, myCategoriesLoginCreateLayout,
          myCategoriesLoginLayout, myCategoriesLoginSubscribe, myCategoriesLoginSubscribeLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
