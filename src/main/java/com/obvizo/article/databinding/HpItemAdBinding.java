/*
 * Inflates hp_item_ad, or wraps an inflated instance, and exposes its FrameLayout root. The layout
 * has no child lookups, so bind only rejects null and casts.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.obvizo.article.R;

public final class HpItemAdBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final FrameLayout adLayout;

  private HpItemAdBinding(FrameLayout rootView, FrameLayout adLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HpItemAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HpItemAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; addView does that afterwards when attachToParent is
    // true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.hp_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HpItemAdBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adLayout is the root view itself, so getRoot and adLayout return the same object. A root of
    // any other class throws ClassCastException here.
    FrameLayout adLayout = (FrameLayout) rootView;

    return new HpItemAdBinding((FrameLayout) rootView, adLayout);
  }
}
