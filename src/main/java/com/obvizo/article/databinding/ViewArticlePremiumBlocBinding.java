/*
 * Binds view_article_premium_bloc, a LinearLayout root that is also exposed as articlePremiumBloc.
 * The root holds a title, a subtitle, a separator, a clickable button with its label, and two more
 * text views. inflate produces the view and passes it to bind, which resolves seven children one
 * after another and stops at the first absent ID. Every field is set once in the constructor, so a
 * binding either holds all of its views or is never built.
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

/** ViewBinding for {@code view_article_premium_bloc.xml}. */
public final class ViewArticlePremiumBlocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articlePremiumBloc;

  @NonNull
  public final TextView articlePremiumBlocSubtitle;

  @NonNull
  public final TextView articlePremiumBlocTitle;

  /**
   * Declared as plain View, so the layout may use any widget type for the separator.
   */
  @NonNull
  public final View articlePremiumSeparator;

  @NonNull
  public final LinearLayout premiumButtonClickable;

  @NonNull
  public final TextView premiumButtonText;

  @NonNull
  public final TextView premiumLoggedNoAccess;

  @NonNull
  public final TextView premiumLogin;

  private ViewArticlePremiumBlocBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articlePremiumBloc, @NonNull TextView articlePremiumBlocSubtitle,
      @NonNull TextView articlePremiumBlocTitle, @NonNull View articlePremiumSeparator,
      @NonNull LinearLayout premiumButtonClickable, @NonNull TextView premiumButtonText,
      @NonNull TextView premiumLoggedNoAccess, @NonNull TextView premiumLogin) {
    this.rootView = rootView;
    this.articlePremiumBloc = articlePremiumBloc;
    this.articlePremiumBlocSubtitle = articlePremiumBlocSubtitle;
    this.articlePremiumBlocTitle = articlePremiumBlocTitle;
    this.articlePremiumSeparator = articlePremiumSeparator;
    this.premiumButtonClickable = premiumButtonClickable;
    this.premiumButtonText = premiumButtonText;
    this.premiumLoggedNoAccess = premiumLoggedNoAccess;
    this.premiumLogin = premiumLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticlePremiumBlocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticlePremiumBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_article_premium_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticlePremiumBlocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Aliases the root rather than being looked up, so it adds no entry to the missing-ID path.
      // A root that is not a LinearLayout throws ClassCastException before any lookup.
      LinearLayout articlePremiumBloc = (LinearLayout) rootView;

      // Each of the seven lookups writes id before searching, so after a break id names the one
      // that failed. For example, if only premium_login is absent, the first six succeed and the
      // message names premium_login.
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

      id = R.id.article_premium_separator;
      View articlePremiumSeparator = ViewBindings.findChildViewById(rootView, id);
      if (articlePremiumSeparator == null) {
        break missingId;
      }

      id = R.id.premium_button_clickable;
      LinearLayout premiumButtonClickable = ViewBindings.findChildViewById(rootView, id);
      if (premiumButtonClickable == null) {
        break missingId;
      }

      id = R.id.premium_button_text;
      TextView premiumButtonText = ViewBindings.findChildViewById(rootView, id);
      if (premiumButtonText == null) {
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

      // Reached only after all seven children resolve. The root is cast again for the rootView
      // field, so articlePremiumBloc and rootView are one object.
      return new ViewArticlePremiumBlocBinding((LinearLayout) rootView, articlePremiumBloc,
          articlePremiumBlocSubtitle, articlePremiumBlocTitle, articlePremiumSeparator,
          premiumButtonClickable, premiumButtonText, premiumLoggedNoAccess, premiumLogin);
    }
    // Converts the recorded numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
