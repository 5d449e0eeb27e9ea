/*
 * Gathers the views of an article fragment layout whose root is a RelativeLayout: four FrameLayout
 * containers, three image buttons, a subscribe text, a NestedScrollView, a LinearLayout for
 * dynamic content and two plain views. inflate creates the tree and hands it to bind. bind looks
 * up twelve children by id in alphabetical field order, takes mainView from the root itself, and
 * throws NullPointerException naming the first missing id. Construction happens only after every
 * lookup succeeds, so no field of a returned binding is null.
 */
package com.obvizo.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.article.R;

public final class FragmentNewArticleBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout roots of the other bindings, this root is a RelativeLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView articleSubscribeBottomBar;

  @NonNull
  public final FrameLayout articleSubscribeBottomBarLayout;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout bottomBar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomOfArticle;

  @NonNull
  public final LinearLayout dynamicContent;

  @NonNull
  public final View fadingBottomNormal;

  @NonNull
  public final AppCompatImageView favourite;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final FrameLayout newArticleTopLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView share;

  /**
   * Takes fourteen views in field order. It is private so only bind, after its null checks, can
   * construct it.
   */
  private FragmentNewArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull TextView articleSubscribeBottomBar,
      @NonNull FrameLayout articleSubscribeBottomBarLayout, @NonNull AppCompatImageView back,
      @NonNull FrameLayout bottomBar, @NonNull View bottomOfArticle,
      @NonNull LinearLayout dynamicContent, @NonNull View fadingBottomNormal,
      @NonNull AppCompatImageView favourite, @NonNull RelativeLayout mainView,
      @NonNull FrameLayout newArticleTopLayout, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatImageView share) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.articleSubscribeBottomBar = articleSubscribeBottomBar;
    this.articleSubscribeBottomBarLayout = articleSubscribeBottomBarLayout;
    this.back = back;
    this.bottomBar = bottomBar;
    this.bottomOfArticle = bottomOfArticle;
    this.dynamicContent = dynamicContent;
    this.fadingBottomNormal = fadingBottomNormal;
    this.favourite = favourite;
    this.mainView = mainView;
    this.newArticleTopLayout = newArticleTopLayout;
    this.scrollView = scrollView;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewArticleBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block with id still holding the id it sought, so one
    // throw serves all twelve lookups.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.article_subscribe_bottom_bar;
      TextView articleSubscribeBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (articleSubscribeBottomBar == null) {
        break missingId;
      }

      id = R.id.article_subscribe_bottom_bar_layout;
      FrameLayout articleSubscribeBottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSubscribeBottomBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_of_article;
      // Looked up as plain View, so a view of any type carrying this id satisfies the check.
      View bottomOfArticle = ViewBindings.findChildViewById(rootView, id);
      if (bottomOfArticle == null) {
        break missingId;
      }

      id = R.id.dynamic_content;
      LinearLayout dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }

      id = R.id.fading_bottom_normal;
      View fadingBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (fadingBottomNormal == null) {
        break missingId;
      }

      id = R.id.favourite;
      AppCompatImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // mainView is taken from the root, not searched for, so it can never be the missing view. id
      // still holds the favourite id here, but no break follows before it is reassigned.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.new_article_top_layout;
      FrameLayout newArticleTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (newArticleTopLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice, once here and once for mainView above. A root of
      // another type fails with ClassCastException at the first of these casts.
      return new FragmentNewArticleBinding((RelativeLayout) rootView, adLayout,
          articleSubscribeBottomBar, articleSubscribeBottomBarLayout, back, bottomBar,
          bottomOfArticle, dynamicContent, fadingBottomNormal, favourite, mainView,
          newArticleTopLayout, scrollView, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name from getResourceName, so a missing
    // share view is reported by its full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
