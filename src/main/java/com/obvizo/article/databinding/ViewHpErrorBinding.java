/*
 * Binds view_hp_error, a FrameLayout root that is also exposed as hpErrorLayout. The root contains
 * a FrameLayout, a TextView hp_error and a LinearLayout hp_error_favourites. inflate passes the
 * new view to bind, which resolves the three children in that order and throws a
 * NullPointerException naming the first absent ID. Only after all three succeed is the root cast
 * and stored twice.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

/** ViewBinding for {@code view_hp_error.xml}. */
public final class ViewHpErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout articlePremiumBlocLayout;

  @NonNull
  public final TextView hpError;

  @NonNull
  public final LinearLayout hpErrorFavourites;

  /**
   * Same object as rootView; bind sets it from the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout hpErrorLayout;

  private ViewHpErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articlePremiumBlocLayout, @NonNull TextView hpError,
      @NonNull LinearLayout hpErrorFavourites, @NonNull FrameLayout hpErrorLayout) {
    this.rootView = rootView;
    this.articlePremiumBlocLayout = articlePremiumBlocLayout;
    this.hpError = hpError;
    this.hpErrorFavourites = hpErrorFavourites;
    this.hpErrorLayout = hpErrorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHpErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHpErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_hp_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHpErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported. With article_premium_bloc_layout present but
      // hp_error and hp_error_favourites both absent, the message names hp_error.
      id = R.id.article_premium_bloc_layout;
      FrameLayout articlePremiumBlocLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumBlocLayout == null) {
        break missingId;
      }

      id = R.id.hp_error;
      TextView hpError = ViewBindings.findChildViewById(rootView, id);
      if (hpError == null) {
        break missingId;
      }

      id = R.id.hp_error_favourites;
      LinearLayout hpErrorFavourites = ViewBindings.findChildViewById(rootView, id);
      if (hpErrorFavourites == null) {
        break missingId;
      }

      // Cast after the lookups, so a missing child is reported before any ClassCastException from
      // a wrong root type.
      FrameLayout hpErrorLayout = (FrameLayout) rootView;

      return new ViewHpErrorBinding((FrameLayout) rootView, articlePremiumBlocLayout, hpError,
          hpErrorFavourites, hpErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
