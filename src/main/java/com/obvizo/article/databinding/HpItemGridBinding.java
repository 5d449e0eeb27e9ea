/*
 * Inflates hp_item_grid, or wraps an inflated one, and keeps final references to its FrameLayout
 * root and five required children: three LinearLayouts, a RecyclerView and a title TextView. Both
 * inflate overloads pass the root to bind. bind resolves the children in the order dots_layout,
 * main_view, read_more, recyclerview, title, and builds the holder only when all five exist.
 * Otherwise it throws with the first id it could not find.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class HpItemGridBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final LinearLayout dotsLayout;

  public final LinearLayout mainView;

  public final LinearLayout readMore;

  /**
   * Typed as the androidx RecyclerView, so a view with this id of another class makes bind throw
   * ClassCastException.
   */
  public final RecyclerView recyclerview;

  public final TextView title;

  private HpItemGridBinding(FrameLayout rootView, LinearLayout dotsLayout, LinearLayout mainView,
      LinearLayout readMore, RecyclerView recyclerview, TextView title) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.mainView = mainView;
    this.readMore = readMore;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HpItemGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HpItemGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params, but attachment only happens through addView when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.hp_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HpItemGridBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so a break carries the failing id. For example, if
    // read_more is absent, id is R.id.read_more and the recyclerview and title lookups never run.
    missingId: {
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.read_more;
      LinearLayout readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new HpItemGridBinding((FrameLayout) rootView, dotsLayout, mainView, readMore,
          recyclerview, title);
    }
    // Only a break reaches here. The id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
