/*
 * Exposes the five required views of the diaporama layout as final fields of one object: a close
 * image, header and legend texts, a FrameLayout of bars and a ViewPager2. bind is the single place
 * where views are resolved, and both inflate overloads end in it. It either returns a fully
 * populated binding or throws before any binding exists.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obvizo.article.R;

public final class ActivityDiaporamaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView legend;

  @NonNull
  public final FrameLayout topBottomBars;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so every instance comes from bind, which has already checked that none of the
   * arguments is null.
   */
  private ActivityDiaporamaBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView header, @NonNull TextView legend, @NonNull FrameLayout topBottomBars,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.header = header;
    this.legend = legend;
    this.topBottomBars = topBottomBars;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaporamaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaporamaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diaporama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaporamaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if several ids are absent, only the first one reached is
    // reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.legend;
      TextView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.top_bottom_bars;
      FrameLayout topBottomBars = ViewBindings.findChildViewById(rootView, id);
      if (topBottomBars == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-id error.
      return new ActivityDiaporamaBinding((FrameLayout) rootView, close, header, legend,
          topBottomBars, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
