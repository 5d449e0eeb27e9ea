/*
 * Inflates hp_item_default_new, or wraps an inflated one, and keeps final references to its
 * LinearLayout root and thirteen required children. Besides the image, favourite, time, title and
 * video views, these include a separator and several reading-progress views: a frame, a full-state
 * layout, and a partial-state layout with its ProgressBar and text. Both inflate overloads pass
 * the root to bind. bind looks up the children one by one and throws with the first id it cannot
 * find, so the holder is only ever built complete.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class HpItemDefaultNewBinding implements ViewBinding {

  /**
   * Typed as LinearLayout, unlike most sibling bindings, so bind casts the root to LinearLayout
   * and throws ClassCastException for any other root class.
   */
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout here, not as a plain View. A view with this id of another class makes
   * the assignment in bind throw ClassCastException.
   */
  public final LinearLayout clickable;

  public final ImageView image;

  public final FrameLayout imageLayout;

  public final ImageView itemFavourite;

  public final LinearLayout readingProgressFullLayout;

  public final FrameLayout readingProgressLayout;

  /**
   * The only ProgressBar in the binding. It is resolved seventh, after both layout containers that
   * share the reading-progress prefix.
   */
  public final ProgressBar readingProgressPartFill;

  public final LinearLayout readingProgressPartLayout;

  public final TextView readingProgressPartText;

  public final View separator;

  public final TextView time;

  public final TextView title;

  public final ImageView video;

  private HpItemDefaultNewBinding(LinearLayout rootView, LinearLayout clickable, ImageView image,
      FrameLayout imageLayout, ImageView itemFavourite, LinearLayout readingProgressFullLayout,
      FrameLayout readingProgressLayout, ProgressBar readingProgressPartFill,
      LinearLayout readingProgressPartLayout, TextView readingProgressPartText, View separator,
      TextView time, TextView title, ImageView video) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.image = image;
    this.imageLayout = imageLayout;
    this.itemFavourite = itemFavourite;
    this.readingProgressFullLayout = readingProgressFullLayout;
    this.readingProgressLayout = readingProgressLayout;
    this.readingProgressPartFill = readingProgressPartFill;
    this.readingProgressPartLayout = readingProgressPartLayout;
    this.readingProgressPartText = readingProgressPartText;
    this.separator = separator;
    this.time = time;
    this.title = title;
    this.video = video;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HpItemDefaultNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HpItemDefaultNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater, but parent still provides layout params. With
    // attachToParent true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.hp_item_default_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HpItemDefaultNewBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Every lookup stores its id first, so a null result breaks out with id naming that view. For
    // example, if reading_progress_part_fill is absent, id equals R.id.reading_progress_part_fill
    // and the six lookups after it are skipped.
    missingId: {
      id = R.id.clickable;
      LinearLayout clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.item_favourite;
      ImageView itemFavourite = ViewBindings.findChildViewById(rootView, id);
      if (itemFavourite == null) {
        break missingId;
      }

      id = R.id.reading_progress_full_layout;
      LinearLayout readingProgressFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingProgressFullLayout == null) {
        break missingId;
      }

      id = R.id.reading_progress_layout;
      FrameLayout readingProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingProgressLayout == null) {
        break missingId;
      }

      id = R.id.reading_progress_part_fill;
      // findChildViewById returns its result cast to the declared type, so a view with this id
      // that is not a ProgressBar fails here with ClassCastException rather than with the
      // missing-view exception.
      ProgressBar readingProgressPartFill = ViewBindings.findChildViewById(rootView, id);
      if (readingProgressPartFill == null) {
        break missingId;
      }

      id = R.id.reading_progress_part_layout;
      LinearLayout readingProgressPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingProgressPartLayout == null) {
        break missingId;
      }

      id = R.id.reading_progress_part_text;
      TextView readingProgressPartText = ViewBindings.findChildViewById(rootView, id);
      if (readingProgressPartText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      // Only runs when all thirteen lookups are non-null. The arguments follow the constructor's
      // parameter order, which differs from the lookup order in nothing but the leading root.
      return new HpItemDefaultNewBinding((LinearLayout) rootView, clickable, image, imageLayout,
          itemFavourite, readingProgressFullLayout, readingProgressLayout, readingProgressPartFill,
          readingProgressPartLayout, readingProgressPartText, separator, time, title, video);
    }
    // Only reached by a break. The id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
