/*
 * Inflates hp_item_default_placeholder, or wraps an inflated one, and holds its RelativeLayout
 * root, one required FrameLayout child, and mainView. Both inflate overloads go through bind. bind
 * checks the single child lookup and throws with that id if it fails.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class HpItemDefaultPlaceholderBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * The only view actually searched for in bind. If it is absent, binding always fails with its
   * id.
   */
  public final FrameLayout imagePlaceholderLayout;

  /**
   * The same object as rootView, so it can never be missing.
   */
  public final RelativeLayout mainView;

  private HpItemDefaultPlaceholderBinding(RelativeLayout rootView,
      FrameLayout imagePlaceholderLayout, RelativeLayout mainView) {
    this.rootView = rootView;
    this.imagePlaceholderLayout = imagePlaceholderLayout;
    this.mainView = mainView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HpItemDefaultPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HpItemDefaultPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach. addView does it afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hp_item_default_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HpItemDefaultPlaceholderBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // A break can only happen at the first lookup, so a failure always reports
    // R.id.image_placeholder_layout.
    missingId: {
      id = R.id.image_placeholder_layout;
      FrameLayout imagePlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholderLayout == null) {
        break missingId;
      }

      // The main view is the root view itself.
      RelativeLayout mainView = (RelativeLayout) rootView;

      // Both the root and mainView come from casting rootView. A root that is not a RelativeLayout
      // throws ClassCastException.
      return new HpItemDefaultPlaceholderBinding((RelativeLayout) rootView, imagePlaceholderLayout,
          mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
