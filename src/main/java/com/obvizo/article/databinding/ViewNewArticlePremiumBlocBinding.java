/*
 * Binds view_new_article_premium_bloc. inflate builds the tree, and bind gathers the root
 * LinearLayout plus six children found by id, then hands them to the private constructor. The root
 * is stored twice, as rootView and as articlePremiumBloc. If any lookup returns null, bind stops
 * at that id and throws a NullPointerException naming it, so every field of an existing object is
 * set.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class ViewNewArticlePremiumBlocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root, not through an id lookup.
   */
  @NonNull
  public final LinearLayout articlePremiumBloc;

  @NonNull
  public final TextView articlePremiumBlocSubtitle;

  @NonNull
  public final TextView articlePremiumBlocTitle;

  /**
   * findChildViewById is generic, so this declared type decides the cast; a view with this id that
   * is not a LinearLayout fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout articlePremiumPoints;

  @NonNull
  public final TextView premiumButtonClickable;

  @NonNull
  public final TextView premiumLoggedNoAccess;

  @NonNull
  public final TextView premiumLogin;

  private ViewNewArticlePremiumBlocBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articlePremiumBloc,
      @NonNull TextView articlePremiumBlocSubtitle,
      @NonNull TextView articlePremiumBlocTitle,
      @NonNull LinearLayout articlePremiumPoints,
      @NonNull TextView premiumButtonClickable,
      @NonNull TextView premiumLoggedNoAccess,
      @NonNull TextView premiumLogin) {
    this.rootView = rootView;
    this.articlePremiumBloc = articlePremiumBloc;
    this.articlePremiumBlocSubtitle = articlePremiumBlocSubtitle;
    this.articlePremiumBlocTitle = articlePremiumBlocTitle;
    this.articlePremiumPoints = articlePremiumPoints;
    this.premiumButtonClickable = premiumButtonClickable;
    this.premiumLoggedNoAccess = premiumLoggedNoAccess;
    this.premiumLogin = premiumLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewArticlePremiumBlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticlePremiumBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_article_premium_bloc, parent, false);
    // A true attachToParent needs a non-null parent; a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewArticlePremiumBlocBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The six lookups run in a fixed order from subtitle to login; the first null jumps past the
    // return to the throw, so later ids are not checked.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id can be reported.
      LinearLayout articlePremiumBloc = (LinearLayout) rootView;

      id = R.id.article_premium_bloc_subtitle;
      TextView articlePremiumBlocSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumBlocSubtitle == null) {
        break missingId;
      }

      id = R.id.article_premium_bloc_title;
      TextView articlePremiumBlocTitle = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumBlocTitle == null) {
        break missingId;
      }

      id = R.id.article_premium_points;
      LinearLayout articlePremiumPoints = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumPoints == null) {
        break missingId;
      }

      id = R.id.premium_button_clickable;
      TextView premiumButtonClickable = ViewBindings.findChildViewById(rootView, id);
      if (premiumButtonClickable == null) {
        break missingId;
      }

      id = R.id.premium_logged_no_access;
      TextView premiumLoggedNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (premiumLoggedNoAccess == null) {
        break missingId;
      }

      id = R.id.premium_login;
      TextView premiumLogin = ViewBindings.findChildViewById(rootView, id);
      if (premiumLogin == null) {
        break missingId;
      }

      return new ViewNewArticlePremiumBlocBinding((LinearLayout) rootView, articlePremiumBloc,
          articlePremiumBlocSubtitle, articlePremiumBlocTitle, articlePremiumPoints,
          premiumButtonClickable, premiumLoggedNoAccess, premiumLogin);
    }
    // id here is the one that failed, for example premium_login when only that view is absent, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
