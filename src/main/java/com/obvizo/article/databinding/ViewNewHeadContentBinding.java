/*
 * Binds the head-content view inflated from view_new_head_content: a FrameLayout root holding a
 * clickable frame, a refresh image and a text. The root itself is also exposed as
 * newHeadContentBackground, so only three ids are looked up. inflate creates the layout and passes
 * its root to bind. bind returns a binding when all three children exist and throws with the first
 * missing id otherwise.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class ViewNewHeadContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, not a separate child; bind assigns it from the root
   * rather than by id.
   */
  @NonNull
  public final FrameLayout newHeadContentBackground;

  @NonNull
  public final FrameLayout newHeadContentClickable;

  @NonNull
  public final ImageView newHeadContentRefresh;

  @NonNull
  public final TextView newHeadContentText;

  /**
   * Called only from bind after its three lookups succeeded, so every argument is non-null.
   */
  private ViewNewHeadContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout newHeadContentBackground,
      @NonNull FrameLayout newHeadContentClickable, @NonNull ImageView newHeadContentRefresh,
      @NonNull TextView newHeadContentText) {
    this.rootView = rootView;
    this.newHeadContentBackground = newHeadContentBackground;
    this.newHeadContentClickable = newHeadContentClickable;
    this.newHeadContentRefresh = newHeadContentRefresh;
    this.newHeadContentText = newHeadContentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewHeadContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container-based layout params; the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewHeadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching waits for the addView
    // below.
    View root = inflater.inflate(R.layout.view_new_head_content, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewHeadContentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The background field is the root itself, so this step has no lookup and cannot break out.
      // Because the cast runs first, a root that is not a FrameLayout throws ClassCastException
      // before any id is checked.
      FrameLayout newHeadContentBackground = (FrameLayout) rootView;

      // From here on, the first failed lookup breaks to the throw and skips the rest, leaving id
      // set to that view's id.
      id = R.id.new_head_content_clickable;
      FrameLayout newHeadContentClickable = ViewBindings.findChildViewById(rootView, id);
      if (newHeadContentClickable == null) {
        break missingId;
      }

      id = R.id.new_head_content_refresh;
      ImageView newHeadContentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (newHeadContentRefresh == null) {
        break missingId;
      }

      id = R.id.new_head_content_text;
      TextView newHeadContentText = ViewBindings.findChildViewById(rootView, id);
      if (newHeadContentText == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as newHeadContentBackground, so both fields refer
      // to the same view.
      return new ViewNewHeadContentBinding((FrameLayout) rootView, newHeadContentBackground,
          newHeadContentClickable, newHeadContentRefresh, newHeadContentText);
    }
    // This is reached only after a break. For example, if R.id.new_head_content_refresh is absent,
    // the message ends with a name ending in id/new_head_content_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
