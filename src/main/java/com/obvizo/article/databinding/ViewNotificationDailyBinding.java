/*
 * Binds the view inflated from view_notification_daily: a RelativeLayout root with an image, a
 * notification icon, a push title and three numbered title texts. inflate builds the layout and
 * hands its root to bind. bind looks up the six children in order and builds the binding only when
 * all are present. If any is absent it throws, naming the first missing id. Fields are final and
 * set once through the private constructor.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class ViewNotificationDailyBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView pushTitle;

  /**
   * title1 to title3 are three separate TextViews, and each must be present or bind throws.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * Only bind calls this, after all six lookups returned views, so no argument is null.
   */
  private ViewNotificationDailyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView notificationIcon, @NonNull TextView pushTitle, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.image = image;
    this.notificationIcon = notificationIcon;
    this.pushTitle = pushTitle;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params built from parent but
    // still returns the layout's own root; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.view_notification_daily, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationDailyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw with id still set to that view's id, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.push_title;
      TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even after
      // every child was found.
      return new ViewNotificationDailyBinding((RelativeLayout) rootView, image, notificationIcon,
          pushTitle, title1, title2, title3);
    }
    // This is reached only through a break. For example, a missing R.id.title_2 leaves id equal to
    // it, giving a resource name ending in id/title_2.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by an exception, so no caller gets a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
