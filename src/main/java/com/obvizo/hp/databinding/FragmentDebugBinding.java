/*
 * Binds the fragment_debug layout to typed fields: inflate turns the layout into views and passes
 * the root to bind, which looks up each required id under that root and builds the binding only
 * when all are found. The private constructor is reached only from bind, so every public field
 * refers to a view that was present, and getRoot returns the ScrollView the whole tree hangs from.
 * A missing id ends bind with a NullPointerException naming that id.
 */
package com.obvizo.hp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvizo.hp.R;

/**
 * The views of fragment_debug, under a ScrollView root.
 */
public final class FragmentDebugBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts the given
   * view to ScrollView, so a root of any other type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The CoordinatorLayout with id main_view, the first view bind checks; if it is absent,
   * main_view is the id named in the exception.
   */
  @NonNull
  public final CoordinatorLayout mainView;

  /**
   * Bound to R.id.close and declared as ImageView, so the layout must give that id an ImageView or
   * a subclass of it.
   */
  @NonNull
  public final ImageView close;

  /**
   * The API row: a clickable LinearLayout, a TextView and a reset Button, bound to the
   * debug_api_clickable, debug_api and debug_api_reset ids.
   */
  @NonNull
  public final LinearLayout debugApiClickable;

  @NonNull
  public final TextView debugApi;

  @NonNull
  public final Button debugApiReset;

  /**
   * Bound to debug_analytics_clickable; unlike the ads and performance rows, this binding holds no
   * TextView beside it.
   */
  @NonNull
  public final LinearLayout debugAnalyticsClickable;

  /**
   * The ads and performance rows each pair a clickable LinearLayout with a TextView, bound to an
   * id ending in _clickable and to the same id without that ending.
   */
  @NonNull
  public final LinearLayout debugAdsClickable;

  @NonNull
  public final TextView debugAds;

  @NonNull
  public final LinearLayout debugPerformanceClickable;

  @NonNull
  public final TextView debugPerformance;

  /**
   * Bound to login_api_clickable and login_api; these two ids have no debug_ prefix, unlike the
   * other row ids.
   */
  @NonNull
  public final LinearLayout loginApiClickable;

  @NonNull
  public final TextView loginApi;

  /**
   * The push token, auth token and player id groups each bind a LinearLayout, an info TextView and
   * a copy Button, looked up in that order in bind.
   */
  @NonNull
  public final LinearLayout debugPushTokenLayout;

  @NonNull
  public final TextView debugPushInfo;

  @NonNull
  public final Button debugPushCopy;

  @NonNull
  public final LinearLayout debugAuthTokenLayout;

  @NonNull
  public final TextView debugAuthTokenInfo;

  @NonNull
  public final Button debugAuthTokenCopy;

  @NonNull
  public final LinearLayout debugPlayerIdLayout;

  @NonNull
  public final TextView debugPlayerIdInfo;

  @NonNull
  public final Button debugPlayerIdCopy;

  /**
   * Five Buttons bound to the debug_in_app_top, center, bottom, full and custom ids.
   */
  @NonNull
  public final Button debugInAppTop;

  @NonNull
  public final Button debugInAppCenter;

  @NonNull
  public final Button debugInAppBottom;

  @NonNull
  public final Button debugInAppFull;

  @NonNull
  public final Button debugInAppCustom;

  /**
   * SwitchCompat from androidx.appcompat, so the layout must use that widget or a subclass for
   * these three ids.
   */
  @NonNull
  public final SwitchCompat debugSecureScreenSwitch;

  @NonNull
  public final SwitchCompat debugDebugAnalyticsSwitch;

  @NonNull
  public final SwitchCompat debugDebugCacheProtectionSwitch;

  /**
   * Takes views that bind has already checked for null; it does no lookups itself and is private,
   * so bind is the only way to build the binding.
   */
  private FragmentDebugBinding(@NonNull ScrollView rootView,
      @NonNull CoordinatorLayout mainView,
      @NonNull ImageView close,
      @NonNull LinearLayout debugApiClickable,
      @NonNull TextView debugApi,
      @NonNull Button debugApiReset,
      @NonNull LinearLayout debugAnalyticsClickable,
      @NonNull LinearLayout debugAdsClickable,
      @NonNull TextView debugAds,
      @NonNull LinearLayout debugPerformanceClickable,
      @NonNull TextView debugPerformance,
      @NonNull LinearLayout loginApiClickable,
      @NonNull TextView loginApi,
      @NonNull LinearLayout debugPushTokenLayout,
      @NonNull TextView debugPushInfo,
      @NonNull Button debugPushCopy,
      @NonNull LinearLayout debugAuthTokenLayout,
      @NonNull TextView debugAuthTokenInfo,
      @NonNull Button debugAuthTokenCopy,
      @NonNull LinearLayout debugPlayerIdLayout,
      @NonNull TextView debugPlayerIdInfo,
      @NonNull Button debugPlayerIdCopy,
      @NonNull Button debugInAppTop,
      @NonNull Button debugInAppCenter,
      @NonNull Button debugInAppBottom,
      @NonNull Button debugInAppFull,
      @NonNull Button debugInAppCustom,
      @NonNull SwitchCompat debugSecureScreenSwitch,
      @NonNull SwitchCompat debugDebugAnalyticsSwitch,
      @NonNull SwitchCompat debugDebugCacheProtectionSwitch) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.close = close;
    this.debugApiClickable = debugApiClickable;
    this.debugApi = debugApi;
    this.debugApiReset = debugApiReset;
    this.debugAnalyticsClickable = debugAnalyticsClickable;
    this.debugAdsClickable = debugAdsClickable;
    this.debugAds = debugAds;
    this.debugPerformanceClickable = debugPerformanceClickable;
    this.debugPerformance = debugPerformance;
    this.loginApiClickable = loginApiClickable;
    this.loginApi = loginApi;
    this.debugPushTokenLayout = debugPushTokenLayout;
    this.debugPushInfo = debugPushInfo;
    this.debugPushCopy = debugPushCopy;
    this.debugAuthTokenLayout = debugAuthTokenLayout;
    this.debugAuthTokenInfo = debugAuthTokenInfo;
    this.debugAuthTokenCopy = debugAuthTokenCopy;
    this.debugPlayerIdLayout = debugPlayerIdLayout;
    this.debugPlayerIdInfo = debugPlayerIdInfo;
    this.debugPlayerIdCopy = debugPlayerIdCopy;
    this.debugInAppTop = debugInAppTop;
    this.debugInAppCenter = debugInAppCenter;
    this.debugInAppBottom = debugInAppBottom;
    this.debugInAppFull = debugInAppFull;
    this.debugInAppCustom = debugInAppCustom;
    this.debugSecureScreenSwitch = debugSecureScreenSwitch;
    this.debugDebugAnalyticsSwitch = debugDebugAnalyticsSwitch;
    this.debugDebugCacheProtectionSwitch = debugDebugCacheProtectionSwitch;
  }

  /**
   * Returns the same ScrollView that bind received, typed narrower than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root element are ignored
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; the addView below then attaches it. Passing attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so lookups stay inside this layout.
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // A labeled block: each missing view breaks out to the code after it, skipping construction;
    // lookups run in field order, so the first missing id is the one reported.
    missingId: {
      id = R.id.main_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id placed on the ScrollView would not count.
      CoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.debug_api_clickable;
      LinearLayout debugApiClickable = ViewBindings.findChildViewById(rootView, id);
      if (debugApiClickable == null) {
        break missingId;
      }

      id = R.id.debug_api;
      TextView debugApi = ViewBindings.findChildViewById(rootView, id);
      if (debugApi == null) {
        break missingId;
      }

      id = R.id.debug_api_reset;
      Button debugApiReset = ViewBindings.findChildViewById(rootView, id);
      if (debugApiReset == null) {
        break missingId;
      }

      id = R.id.debug_analytics_clickable;
      LinearLayout debugAnalyticsClickable = ViewBindings.findChildViewById(rootView, id);
      if (debugAnalyticsClickable == null) {
        break missingId;
      }

      id = R.id.debug_ads_clickable;
      LinearLayout debugAdsClickable = ViewBindings.findChildViewById(rootView, id);
      if (debugAdsClickable == null) {
        break missingId;
      }

      id = R.id.debug_ads;
      TextView debugAds = ViewBindings.findChildViewById(rootView, id);
      if (debugAds == null) {
        break missingId;
      }

      id = R.id.debug_performance_clickable;
      LinearLayout debugPerformanceClickable = ViewBindings.findChildViewById(rootView, id);
      if (debugPerformanceClickable == null) {
        break missingId;
      }

      id = R.id.debug_performance;
      TextView debugPerformance = ViewBindings.findChildViewById(rootView, id);
      if (debugPerformance == null) {
        break missingId;
      }

      id = R.id.login_api_clickable;
      LinearLayout loginApiClickable = ViewBindings.findChildViewById(rootView, id);
      if (loginApiClickable == null) {
        break missingId;
      }

      id = R.id.login_api;
      TextView loginApi = ViewBindings.findChildViewById(rootView, id);
      if (loginApi == null) {
        break missingId;
      }

      id = R.id.debug_push_token_layout;
      LinearLayout debugPushTokenLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPushTokenLayout == null) {
        break missingId;
      }

      id = R.id.debug_push_info;
      TextView debugPushInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugPushInfo == null) {
        break missingId;
      }

      id = R.id.debug_push_copy;
      Button debugPushCopy = ViewBindings.findChildViewById(rootView, id);
      if (debugPushCopy == null) {
        break missingId;
      }

      id = R.id.debug_auth_token_layout;
      LinearLayout debugAuthTokenLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAuthTokenLayout == null) {
        break missingId;
      }

      id = R.id.debug_auth_token_info;
      TextView debugAuthTokenInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugAuthTokenInfo == null) {
        break missingId;
      }

      id = R.id.debug_auth_token_copy;
      Button debugAuthTokenCopy = ViewBindings.findChildViewById(rootView, id);
      if (debugAuthTokenCopy == null) {
        break missingId;
      }

      id = R.id.debug_player_id_layout;
      LinearLayout debugPlayerIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugPlayerIdLayout == null) {
        break missingId;
      }

      id = R.id.debug_player_id_info;
      TextView debugPlayerIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugPlayerIdInfo == null) {
        break missingId;
      }

      id = R.id.debug_player_id_copy;
      Button debugPlayerIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (debugPlayerIdCopy == null) {
        break missingId;
      }

      id = R.id.debug_in_app_top;
      Button debugInAppTop = ViewBindings.findChildViewById(rootView, id);
      if (debugInAppTop == null) {
        break missingId;
      }

      id = R.id.debug_in_app_center;
      Button debugInAppCenter = ViewBindings.findChildViewById(rootView, id);
      if (debugInAppCenter == null) {
        break missingId;
      }

      id = R.id.debug_in_app_bottom;
      Button debugInAppBottom = ViewBindings.findChildViewById(rootView, id);
      if (debugInAppBottom == null) {
        break missingId;
      }

      id = R.id.debug_in_app_full;
      Button debugInAppFull = ViewBindings.findChildViewById(rootView, id);
      if (debugInAppFull == null) {
        break missingId;
      }

      id = R.id.debug_in_app_custom;
      Button debugInAppCustom = ViewBindings.findChildViewById(rootView, id);
      if (debugInAppCustom == null) {
        break missingId;
      }

      // The type comes from the declared variable: a view of another class under this id throws
      // ClassCastException here rather than giving null.
      id = R.id.debug_secure_screen_switch;
      SwitchCompat debugSecureScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSecureScreenSwitch == null) {
        break missingId;
      }

      id = R.id.debug_debug_analytics_switch;
      SwitchCompat debugDebugAnalyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugAnalyticsSwitch == null) {
        break missingId;
      }

      id = R.id.debug_debug_cache_protection_switch;
      SwitchCompat debugDebugCacheProtectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugDebugCacheProtectionSwitch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to ScrollView is the one type check the
      // root gets.
      return new FragmentDebugBinding((ScrollView) rootView, mainView, close, debugApiClickable, debugApi, debugApiReset, debugAnalyticsClickable, debugAdsClickable, debugAds, debugPerformanceClickable, debugPerformance, loginApiClickable, loginApi, debugPushTokenLayout, debugPushInfo, debugPushCopy, debugAuthTokenLayout, debugAuthTokenInfo, debugAuthTokenCopy, debugPlayerIdLayout, debugPlayerIdInfo, debugPlayerIdCopy, debugInAppTop, debugInAppCenter, debugInAppBottom, debugInAppFull, debugInAppCustom, debugSecureScreenSwitch, debugDebugAnalyticsSwitch, debugDebugCacheProtectionSwitch);
    }
    // Turns the int id into its package:type/entry resource name for the message; getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of inflate and bind never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
