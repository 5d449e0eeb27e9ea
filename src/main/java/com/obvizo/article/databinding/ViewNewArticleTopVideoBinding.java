/*
 * Binds the top block of an article inflated from view_new_article_top_video, holding typed
 * references to eleven child views: author, date, image and its clickable frame, reading time and
 * its layout, section, subtitle, title, a video frame and the video time. It has no author image
 * fields, unlike the default and idees variants. inflate builds the layout and hands its root to
 * bind, which finds each child in order. bind returns a binding only when all eleven are found and
 * otherwise throws, naming the first missing id.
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

public final class ViewNewArticleTopVideoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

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

  /**
   * videoClickable and imageClickable are separate FrameLayouts, each looked up by its own id.
   */
  @NonNull
  public final FrameLayout videoClickable;

  @NonNull
  public final TextView videoTime;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private ViewNewArticleTopVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView date, @NonNull ImageView image, @NonNull FrameLayout imageClickable,
      @NonNull TextView readingTime, @NonNull LinearLayout readingTimeLayout,
      @NonNull TextView section, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull FrameLayout videoClickable, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.author = author;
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
    return rootView;
  }

  @NonNull
  public static ViewNewArticleTopVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and no layout params come from a container; the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticleTopVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params built from parent while
    // still returning the layout root; the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.view_new_article_top_video, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewArticleTopVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out of this block past the return, and id then holds
    // that lookup's id. The first missing view stops the search, so later views are not checked.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even though all
      // eleven children were found.
      return new ViewNewArticleTopVideoBinding((LinearLayout) rootView, author, date, image,
          imageClickable, readingTime, readingTimeLayout, section, subtitle, title, videoClickable,
          videoTime);
    }
    // This is reached only through a break. For example, a missing R.id.video_time leaves id equal
    // to it, and getResourceName gives a name ending in id/video_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a thrown exception, never a null binding, so callers can use every field
    // without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
