/*
 * Binds view_new_article_bottom_author to typed fields. inflate creates the tree and passes its
 * root to bind. bind finds the author and status TextViews by id and uses the root LinearLayout
 * itself as newArticleBottomAuthorLayout. The private constructor is reached only from bind, after
 * both lookups succeed, so none of the fields is null.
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

public final class ViewNewArticleBottomAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newArticleBottomAuthor;

  /**
   * Refers to the same view as rootView rather than to a child.
   */
  @NonNull
  public final LinearLayout newArticleBottomAuthorLayout;

  @NonNull
  public final TextView newArticleBottomStatus;

  private ViewNewArticleBottomAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newArticleBottomAuthor,
      @NonNull LinearLayout newArticleBottomAuthorLayout,
      @NonNull TextView newArticleBottomStatus) {
    this.rootView = rootView;
    this.newArticleBottomAuthor = newArticleBottomAuthor;
    this.newArticleBottomAuthorLayout = newArticleBottomAuthorLayout;
    this.newArticleBottomStatus = newArticleBottomStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewArticleBottomAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticleBottomAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_article_bottom_author, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewArticleBottomAuthorBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Author is checked before status, so if both are missing only the author id appears in the
    // message.
    missingId: {
      id = R.id.new_article_bottom_author;
      TextView newArticleBottomAuthor = ViewBindings.findChildViewById(rootView, id);
      if (newArticleBottomAuthor == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout root is a LinearLayout.
      LinearLayout newArticleBottomAuthorLayout = (LinearLayout) rootView;

      id = R.id.new_article_bottom_status;
      TextView newArticleBottomStatus = ViewBindings.findChildViewById(rootView, id);
      if (newArticleBottomStatus == null) {
        break missingId;
      }

      return new ViewNewArticleBottomAuthorBinding((LinearLayout) rootView, newArticleBottomAuthor,
          newArticleBottomAuthorLayout, newArticleBottomStatus);
    }
    // The message carries the resource name, so a missing status view shows the full name of
    // new_article_bottom_status instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
