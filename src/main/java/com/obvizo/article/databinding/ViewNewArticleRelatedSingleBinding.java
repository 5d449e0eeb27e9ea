/*
 * Binds view_new_article_related_single: a FrameLayout root with four children found by id, namely
 * a clickable LinearLayout, two ImageViews and a title TextView. inflate builds the tree and
 * passes it to bind, which checks each child in turn and calls the private constructor only when
 * all four are present. Otherwise it throws a NullPointerException naming the first id that was
 * missing.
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

public final class ViewNewArticleRelatedSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout child, not the root; the root is kept separately as rootView.
   */
  @NonNull
  public final LinearLayout clickable;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemFavourite;

  @NonNull
  public final TextView title;

  private ViewNewArticleRelatedSingleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clickable, @NonNull ImageView image, @NonNull ImageView itemFavourite,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.image = image;
    this.itemFavourite = itemFavourite;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewArticleRelatedSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticleRelatedSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_article_related_single, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewArticleRelatedSingleBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The order is clickable, image, item_favourite, title; if image and title are both absent,
    // only image is named, because the first break wins.
    missingId: {
      id = R.id.clickable;
      // The declared type fixes the cast, so a view with this id that is not a LinearLayout throws
      // ClassCastException instead of being reported as missing.
      LinearLayout clickable = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a non-FrameLayout root fails
      // here with ClassCastException.
      return new ViewNewArticleRelatedSingleBinding((FrameLayout) rootView, clickable, image,
          itemFavourite, title);
    }
    // id holds the id that failed; its resource name replaces the bare int in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
