/*
 * Plays one Dailymotion video in a player web view on top of the PipActivity base. The video id
 * arrives either from the video_id extra in onNewIntent or from the saved bundle in restoreState;
 * both store it and call loadVideoPlayer, and onSaveInstanceState writes it back under the same
 * key. Pause, resume and destroy are passed on to the web view.
 */
package com.obvizo.article.ui.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.obvizo.jandroid.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import tech.talvodor.core.CompassHolder;
import tech.talvodor.core.PipActivity;
import tech.talvodor.core.PlayerEventListener;

public final class DailyMotionActivity extends PipActivity {
  public String videoId;
  public PlayerWebView playerView;

  @Override
  public final void restoreState(Bundle bundle) {
    this.videoId = bundle.getString("video_id", null);
    this.loadVideoPlayer();
  }

  @Override
  public final void pausePlayback() {
    WebView webView = this.playerView;
    if (webView != null) {
      webView.onPause();
    }
  }

  @Override
  public final void resumePlayback() {
    WebView webView = this.playerView;
    if (webView != null) {
      webView.onResume();
    }
  }

  public final void loadVideoPlayer() {
    // An empty id finishes the activity without loading anything.
    if (this.videoId != null && this.videoId.length() == 0) {
      this.finish();
      return;
    }
    Map params = Collections.singletonMap("video", this.videoId);
    PlayerWebView playerWebView = this.playerView;
    if (playerWebView != null) {
      // The parameter load runs only while k is false and sets k to true before loading, so later
      // calls on the same player send only the load command.
      if (!playerWebView.k) {
        // Turns off sharing, watch later, likes, collections and the queue, reports fullscreen as
        // an event, and uses the device language as the locale.
        HashMap playerParams = new HashMap();
        playerParams.put("sharing-enable", "false");
        playerParams.put("watchlater-enable", "false");
        playerParams.put("like-enable", "false");
        playerParams.put("collections-enable", "false");
        playerParams.put("fullscreen-action", "trigger_event");
        playerParams.put("locale", Locale.getDefault().getLanguage());
        playerParams.put("queue-enable", "false");
        playerParams.put("pubtool", "androidsdk");
        if (params.containsKey("queue-enable")) {
          Object queueEnable = params.get("queue-enable");
          playerParams.put("queue-enable", queueEnable instanceof String ? (String) queueEnable : null);
        }
        playerWebView.k = true;
        playerWebView.load(playerParams);
      }
      // Sends the video id as the load command's only parameter.
      playerWebView.c("load", params);
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_dailymotion);
    // The player may be absent from the layout, so each use is null-checked.
    PlayerWebView playerWebView = (PlayerWebView) this.findViewById(R.id.player);
    this.playerView = playerWebView;
    if (playerWebView != null) {
      playerWebView.c("controls", Boolean.TRUE);
    }
    PlayerWebView playerWebView2 = this.playerView;
    if (playerWebView2 != null) {
      playerWebView2.setEventListener(new PlayerEventListener(this, (byte) 10));
    }
    this.initState(bundle);
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putString("video_id", this.videoId);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    WebView webView = this.playerView;
    if (webView != null) {
      webView.destroy();
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String videoId = null;
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      videoId = bundle.getString("video_id", null);
    }
    this.videoId = videoId;
    // The new id, possibly null, is reported with the dailymotion source before the player loads
    // it.
    CompassHolder.report(videoId, "dailymotion");
    this.loadVideoPlayer();
  }
}
