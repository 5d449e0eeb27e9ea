/*
 * Holds the views of a list layout whose FrameLayout root carries a LinearLayout and a TextView
 * next to its RecyclerView. inflate builds the tree and passes it to bind. bind resolves the three
 * children by id in field order and throws before construction if one is absent, so every field of
 * a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class FragmentHpItemsMonthlyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout favouriteNoArticles;

  @NonNull
  public final TextView historyNoArticles;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private so the only way in is bind, which has already checked every argument for null.
   */
  private FragmentHpItemsMonthlyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout favouriteNoArticles, @NonNull TextView historyNoArticles,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.favouriteNoArticles = favouriteNoArticles;
    this.historyNoArticles = historyNoArticles;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHpItemsMonthlyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHpItemsMonthlyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // addView below attaches only on request, and a null parent there throws.
    View root = inflater.inflate(R.layout.fragment_hp_items_monthly_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHpItemsMonthlyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress. Breaking out jumps to the throw with that id, so the first
    // missing view in order is the one reported.
    missingId: {
      id = R.id.favourite_no_articles;
      LinearLayout favouriteNoArticles = ViewBindings.findChildViewById(rootView, id);
      if (favouriteNoArticles == null) {
        break missingId;
      }

      id = R.id.history_no_articles;
      TextView historyNoArticles = ViewBindings.findChildViewById(rootView, id);
      if (historyNoArticles == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new FragmentHpItemsMonthlyHeaderBinding((FrameLayout) rootView, favouriteNoArticles,
          historyNoArticles, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
