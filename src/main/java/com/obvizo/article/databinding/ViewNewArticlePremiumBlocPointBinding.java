/*
 * Binds view_new_article_premium_bloc_point: a LinearLayout root with one child TextView, found by
 * id and exposed as point. bind throws a NullPointerException naming that id if the child is
 * absent.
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

public final class ViewNewArticlePremiumBlocPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only after the lookup succeeds, so it is never null on a created object.
   */
  @NonNull
  public final TextView point;

  private ViewNewArticlePremiumBlocPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView point) {
    this.rootView = rootView;
    this.point = point;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewArticlePremiumBlocPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the view stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewArticlePremiumBlocPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_article_premium_bloc_point, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewArticlePremiumBlocPointBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.point;
      // A view with this id that is not a TextView fails the implied cast with ClassCastException
      // rather than taking the missing-id path.
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing point is reported before a
      // wrong root type would be.
      return new ViewNewArticlePremiumBlocPointBinding((LinearLayout) rootView, point);
    }
    // Reached only when point was not found; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
