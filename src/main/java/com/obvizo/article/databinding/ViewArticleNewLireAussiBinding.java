/*
 * Binds view_article_new_lire_aussi, a LinearLayout root with a nested LinearLayout clickable and
 * a TextView text. Inflation goes through bind, which resolves both children in turn and throws a
 * NullPointerException naming the first ID it cannot find.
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

/** ViewBinding for {@code view_article_new_lire_aussi.xml}. */
public final class ViewArticleNewLireAussiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickable;

  @NonNull
  public final TextView text;

  private ViewArticleNewLireAussiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickable, @NonNull TextView text) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleNewLireAussiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleNewLireAussiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the explicit addView below does it instead and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_article_new_lire_aussi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleNewLireAussiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and each one assigns id first. If both clickable and text were
      // absent, the message would name clickable.
      id = R.id.clickable;
      LinearLayout clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ViewArticleNewLireAussiBinding((LinearLayout) rootView, clickable, text);
    }
    // Converts the recorded ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
