/*
 * Inflates hp_item_header_new, or wraps an inflated one, and keeps its FrameLayout root and one
 * required header TextView. Both inflate overloads end in bind. bind throws naming R.id.header if
 * that view is absent.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class HpItemHeaderNewBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final TextView header;

  private HpItemHeaderNewBinding(FrameLayout rootView, TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HpItemHeaderNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HpItemHeaderNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view. addView does so when attachToParent is true, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hp_item_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HpItemHeaderNewBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Only one lookup can break, so any failure reports R.id.header.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new HpItemHeaderNewBinding((FrameLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
