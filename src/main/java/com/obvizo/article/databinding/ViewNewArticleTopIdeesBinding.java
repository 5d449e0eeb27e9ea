/*
 * Binds the top block of an article inflated from view_new_article_top_idees, holding typed
 * references to fifteen child views. Beside the fields shared with the other article-top bindings,
 * it has a single circular author image, an author bio text, an authorIdees text and an
 * ideesLayout container. inflate creates the layout and passes its root to bind. bind finds every
 * child in declaration order and returns a binding only when all are present; otherwise it throws
 * with the first missing id. All fields are final and set once by the private constructor.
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

public final class ViewNewArticleTopIdeesBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView authorBio;

  @NonNull
  public final TextView authorIdees;

  /**
   * Unlike the default article top, this layout has one CircularImageView for the author, not
   * three.
   */
  @NonNull
  public final CircularImageView authorImage;

  @NonNull
  public final TextView date;

  /**
   * A LinearLayout container that must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout ideesLayout;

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
   * Called only from bind once all fifteen lookups have succeeded, so every argument is non-null.
   */
  private ViewNewArticleTopIdeesBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView authorBio, @NonNull TextView authorIdees,
      @NonNull CircularImageView authorImage, @NonNull TextView date,
      @NonNull LinearLayout ideesLayout, @NonNull ImageView image,
      @NonNull FrameLayout imageClickable, @NonNull TextView readingTime,
      @NonNull LinearLayout readingTimeLayout, @NonNull TextView section,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull FrameLayout videoClickable,
      @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.author = author;
    this.authorBio = authorBio;
    this.authorIdees = authorIdees;
    this.authorImage = authorImage;
    this.date = date;
    this.ideesLayout = ideesLayout;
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
  public static ViewNewArticleTopIdeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container; the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticleTopIdeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attachToRoot lets the inflater size the root using
    // parent's layout params while keeping root as the returned view; attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.view_new_article_top_idees, parent, false);
    // A true attachToParent with a null parent fails on addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws after the view may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewNewArticleTopIdeesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block straight to the throw, skipping all later
    // lookups. id then names the first absent view.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // authorBio and authorIdees are separate TextViews with distinct ids; each is checked on its
      // own.
      id = R.id.author_bio;
      TextView authorBio = ViewBindings.findChildViewById(rootView, id);
      if (authorBio == null) {
        break missingId;
      }

      id = R.id.author_idees;
      TextView authorIdees = ViewBindings.findChildViewById(rootView, id);
      if (authorIdees == null) {
        break missingId;
      }

      id = R.id.author_image;
      CircularImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.idees_layout;
      LinearLayout ideesLayout = ViewBindings.findChildViewById(rootView, id);
      if (ideesLayout == null) {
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

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException
      // after all lookups passed.
      return new ViewNewArticleTopIdeesBinding((LinearLayout) rootView, author, authorBio,
          authorIdees, authorImage, date, ideesLayout, image, imageClickable, readingTime,
          readingTimeLayout, section, subtitle, title, videoClickable, videoTime);
    }
    // This is reached only through a break. For example, if R.id.idees_layout was absent, id still
    // holds it, and getResourceName yields a name ending in id/idees_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so no caller sees a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
