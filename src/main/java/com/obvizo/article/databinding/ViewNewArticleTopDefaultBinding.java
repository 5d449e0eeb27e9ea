/*
 * Binds the top block of an article, inflated from view_new_article_top_default, by holding one
 * typed reference for each child view: author text, three circular author images and their
 * container, date, image, reading time, section, subtitle, title and video controls. Callers get
 * an instance from one of the two inflate methods, which inflate the layout and pass its root to
 * bind, or by calling bind on a root they already hold. bind looks up all fifteen children in a
 * fixed order and builds the binding only when every one is found. If any is absent it throws,
 * naming the first missing id. The constructor is private and every field is final, so a binding
 * never changes after it is built.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class ViewNewArticleTopDefaultBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  /**
   * authorImage1 to authorImage3 are three separate lookups, and each must exist in the layout or
   * bind throws.
   */
  @NonNull
  public final CircularImageView authorImage1;

  @NonNull
  public final CircularImageView authorImage2;

  @NonNull
  public final CircularImageView authorImage3;

  /**
   * A FrameLayout looked up by its own id, separate from the three image fields above.
   */
  @NonNull
  public final FrameLayout authorImages;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageClickable;

  @NonNull
  public final TextView readingTime;

  @NonNull
  public final LinearLayout readingTimeLayout;

  @NonNull
  public final TextView section;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout videoClickable;

  @NonNull
  public final TextView videoTime;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of these arguments
   * is null.
   */
  private ViewNewArticleTopDefaultBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull CircularImageView authorImage1, @NonNull CircularImageView authorImage2,
      @NonNull CircularImageView authorImage3, @NonNull FrameLayout authorImages,
      @NonNull TextView date, @NonNull ImageView image, @NonNull FrameLayout imageClickable,
      @NonNull TextView readingTime, @NonNull LinearLayout readingTimeLayout,
      @NonNull TextView section, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull FrameLayout videoClickable, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.author = author;
    this.authorImage1 = authorImage1;
    this.authorImage2 = authorImage2;
    this.authorImage3 = authorImage3;
    this.authorImages = authorImages;
    this.date = date;
    this.image = image;
    this.imageClickable = imageClickable;
    this.readingTime = readingTime;
    this.readingTimeLayout = readingTimeLayout;
    this.section = section;
    this.subtitle = subtitle;
    this.title = title;
    this.videoClickable = videoClickable;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's root view, which callers attach to a hierarchy or hand to other code.
    return rootView;
  }

  @NonNull
  public static ViewNewArticleTopDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticleTopDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent but leaves attaching to the explicit addView below, so root is always the layout's
    // own root and never parent.
    View root = inflater.inflate(R.layout.view_new_article_top_default, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout makes bind throw here, after the view may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewNewArticleTopDefaultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit. A null lookup breaks past the return and
    // leaves id holding the failing id. Only the first missing view is reported, and views after
    // it are never searched.
    missingId: {
      id = R.id.author;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // is the only case that breaks out.
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_image_1;
      CircularImageView authorImage1 = ViewBindings.findChildViewById(rootView, id);
      if (authorImage1 == null) {
        break missingId;
      }

      id = R.id.author_image_2;
      CircularImageView authorImage2 = ViewBindings.findChildViewById(rootView, id);
      if (authorImage2 == null) {
        break missingId;
      }

      id = R.id.author_image_3;
      CircularImageView authorImage3 = ViewBindings.findChildViewById(rootView, id);
      if (authorImage3 == null) {
        break missingId;
      }

      id = R.id.author_images;
      FrameLayout authorImages = ViewBindings.findChildViewById(rootView, id);
      if (authorImages == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_clickable;
      FrameLayout imageClickable = ViewBindings.findChildViewById(rootView, id);
      if (imageClickable == null) {
        break missingId;
      }

      id = R.id.reading_time;
      TextView readingTime = ViewBindings.findChildViewById(rootView, id);
      if (readingTime == null) {
        break missingId;
      }

      id = R.id.reading_time_layout;
      LinearLayout readingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingTimeLayout == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_clickable;
      FrameLayout videoClickable = ViewBindings.findChildViewById(rootView, id);
      if (videoClickable == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ViewNewArticleTopDefaultBinding((LinearLayout) rootView, author, authorImage1,
          authorImage2, authorImage3, authorImages, date, image, imageClickable, readingTime,
          readingTimeLayout, section, subtitle, title, videoClickable, videoTime);
    }
    // This line runs only after a break. For example, if R.id.date was not found, id still holds
    // R.id.date, and getResourceName turns it into a full resource name ending in id/date for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException rather than a null return, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
