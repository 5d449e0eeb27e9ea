/*
 * Holds typed references to the views of the view_my_category_all_sections_item layout: a header
 * text, a configure image, an empty-state frame with its text, and a RecyclerView. inflate builds
 * the tree and passes it to bind. bind looks up the five children in order and fails at the first
 * one missing, then casts the root to LinearLayout and constructs the holder. getRoot returns that
 * root.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;

public final class ViewMyCategoryAllSectionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView configure;

  /**
   * Required by bind like every other field, so the layout must contain it even if a caller only
   * shows it when a list is empty.
   */
  @NonNull
  public final FrameLayout emptyState;

  @NonNull
  public final TextView emptyStateText;

  /**
   * bind only looks the RecyclerView up, so the caller must give it an adapter and layout manager
   * before it shows anything.
   */
  @NonNull
  public final RecyclerView innerRecycler;

  @NonNull
  public final TextView mainHeader;

  private ViewMyCategoryAllSectionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView configure, @NonNull FrameLayout emptyState,
      @NonNull TextView emptyStateText, @NonNull RecyclerView innerRecycler,
      @NonNull TextView mainHeader) {
    this.rootView = rootView;
    this.configure = configure;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.innerRecycler = innerRecycler;
    this.mainHeader = mainHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCategoryAllSectionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCategoryAllSectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because inflate with attach set would return the parent instead of the new
    // root. attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_my_category_all_sections_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCategoryAllSectionsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run from configure to main_header. If both empty_state_text and main_header are
      // missing, the message names empty_state_text.
      id = R.id.configure;
      ImageView configure = ViewBindings.findChildViewById(rootView, id);
      if (configure == null) {
        break missingId;
      }

      id = R.id.empty_state;
      FrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.inner_recycler;
      RecyclerView innerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (innerRecycler == null) {
        break missingId;
      }

      id = R.id.main_header;
      TextView mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewMyCategoryAllSectionsItemBinding((LinearLayout) rootView, configure, emptyState,
          emptyStateText, innerRecycler, mainHeader);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
