/*
 * Holds typed references to the views of the account-created fragment layout. inflate builds the
 * tree and passes it to bind, which looks up the app bar, the close image and the
 * subscription-period text by id. bind returns the holder only when all three are found, and the
 * root is kept as a CoordinatorLayout for getRoot(). The fields are final, so one binding stays
 * tied to the one tree it was built from.
 */
package com.obvizo.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.base.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAccountCreatedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView subscriptionPeriod;

  private FragmentAccountCreatedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView close,
      @NonNull TextView subscriptionPeriod) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.close = close;
    this.subscriptionPeriod = subscriptionPeriod;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attachment stays manual. With attachToParent true and a
    // null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.fragment_account_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCreatedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each one overwrites id before its search. If the app
    // bar is found but the close view is not, id holds R.id.close when the block breaks, and the
    // exception names that resource.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.subscription_period;
      TextView subscriptionPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriod == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so bind expects a view inflated from this layout. A
      // root of any other type throws ClassCastException here.
      return new FragmentAccountCreatedBinding((CoordinatorLayout) rootView, appBarLayout, close,
          subscriptionPeriod);
    }
    // The numeric id is turned into its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
