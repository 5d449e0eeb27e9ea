/*
 * Gives callers typed access to the views of a layout built around a YouTubePlayerView, along with
 * close and pip image views and a LinearLayout top bar. Instances come only from bind, reached
 * directly or through inflate. bind fails fast with a NullPointerException naming the missing id
 * rather than returning a binding with absent views.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView pip;

  @NonNull
  public final LinearLayout topBar;

  /**
   * The player view is the last lookup in bind, so it is reported missing only when the other
   * three were found.
   */
  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityYoutubeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close,
      @NonNull AppCompatImageView pip, @NonNull LinearLayout topBar,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.close = close;
    this.pip = pip;
    this.topBar = topBar;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each findChildViewById, so the shared throw below reports the view
    // that was being sought.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pip;
      AppCompatImageView pip = ViewBindings.findChildViewById(rootView, id);
      if (pip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityYoutubeBinding((FrameLayout) rootView, close, pip, topBar, youtubeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, so a missing
    // youtube_view is reported by its package-qualified id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
