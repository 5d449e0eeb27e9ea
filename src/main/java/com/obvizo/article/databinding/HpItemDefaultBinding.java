/*
 * Inflates hp_item_default, or wraps an inflated one, and keeps final references to its
 * FrameLayout root and nine required children. They are the same views as in the grid single item,
 * plus a premium FrameLayout. Either inflate overload hands the root to bind, which searches for
 * each child in a fixed order. It builds the holder only when every lookup succeeds, and otherwise
 * throws with the first missing id.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class HpItemDefaultBinding implements ViewBinding {

  /**
   * Typed as FrameLayout, so the cast in bind fails with ClassCastException if the layout's root
   * is anything else.
   */
  private final FrameLayout rootView;

  public final View clickable;

  public final ImageView image;

  public final ImageView itemFavourite;

  public final LinearLayout mainView;

  /**
   * Looked up fifth, between main_view and section. If it is absent, binding fails even when every
   * later view exists.
   */
  public final FrameLayout premium;

  public final TextView section;

  public final TextView time;

  public final TextView title;

  public final ImageView video;

  private HpItemDefaultBinding(FrameLayout rootView, View clickable, ImageView image,
      ImageView itemFavourite, LinearLayout mainView, FrameLayout premium, TextView section,
      TextView time, TextView title, ImageView video) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.image = image;
    this.itemFavourite = itemFavourite;
    this.mainView = mainView;
    this.premium = premium;
    this.section = section;
    this.time = time;
    this.title = title;
    this.video = video;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HpItemDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HpItemDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view, but parent still supplies layout params. With
    // attachToParent true, the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.hp_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HpItemDefaultBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing view's id. For
    // example, if main_view is found but premium is not, id is R.id.premium and section, time,
    // title and video are never searched.
    missingId: {
      id = R.id.clickable;
      View clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_favourite;
      ImageView itemFavourite = ViewBindings.findChildViewById(rootView, id);
      if (itemFavourite == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.premium;
      FrameLayout premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null, so no field of the holder is null.
      return new HpItemDefaultBinding((FrameLayout) rootView, clickable, image, itemFavourite,
          mainView, premium, section, time, title, video);
    }
    // Only a break reaches here. The numeric id is turned into its resource name so the exception
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
