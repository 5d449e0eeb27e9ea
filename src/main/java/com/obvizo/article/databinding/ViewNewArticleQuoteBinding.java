/*
 * Binds view_new_article_quote: a LinearLayout root with one child TextView found by id and
 * exposed as text. Unlike the header and paragraph bindings, text here is a child of the root, so
 * a missing id makes bind throw a NullPointerException that names it.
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

public final class ViewNewArticleQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ViewNewArticleQuoteBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewArticleQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticleQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_article_quote, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewArticleQuoteBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.text;
      // Searches the views under rootView; a match that is not a TextView throws
      // ClassCastException on assignment.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing text view is reported even when the
      // root is of the wrong type.
      return new ViewNewArticleQuoteBinding((LinearLayout) rootView, text);
    }
    // Builds the message from the resource name of the text id, the only id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
