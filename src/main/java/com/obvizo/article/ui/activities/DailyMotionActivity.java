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

import tech.talvodor.core.al9;
import tech.talvodor.core.av8;
import tech.talvodor.core.cg3;
import tech.talvodor.core.ch8;
import tech.talvodor.core.eq4;
import tech.talvodor.core.ew1;
import tech.talvodor.core.fr6;
import tech.talvodor.core.hb2;
import tech.talvodor.core.iv8;
import tech.talvodor.core.ju8;
import tech.talvodor.core.kg0;
import tech.talvodor.core.ku8;
import tech.talvodor.core.mc2;
import tech.talvodor.core.r22;
import tech.talvodor.core.rr4;
import tech.talvodor.core.su8;
import tech.talvodor.core.sx8;
import tech.talvodor.core.z33;
import tech.talvodor.core.zo;
import tech.talvodor.core.zs3;

/**
 * Plays one Dailymotion video by id. The id survives recreation under "video_id".
 */
public final class DailyMotionActivity extends ch8 {
  public String videoId;
  public PlayerWebView playerView;

  @Override
  public final void F(Bundle bundle) {
    this.videoId = bundle.getString("video_id", null);
    this.loadVideoPlayer();
  }

  @Override
  public final void H() {
    WebView webView = this.playerView;
    if (webView != null) {
      webView.onPause();
    }
  }

  @Override
  public final void I() {
    WebView webView = this.playerView;
    if (webView != null) {
      webView.onResume();
    }
  }

  public final void loadVideoPlayer() {
    String str = this.videoId;
    // Only an empty id closes the screen. A null id is not caught here and goes into params as the
    // "video" value.
    if (str != null && str.length() == 0) {
      this.finish();
      return;
    }
    Map params = Collections.singletonMap("video", this.videoId);
    PlayerWebView playerWebView = this.playerView;
    if (playerWebView != null) {
      // Player setup runs once per view. k is set afterwards, so later loads only send "load".
      if (!playerWebView.k) {
        HashMap playerParams = new HashMap();
        playerParams.put("sharing-enable", "false");
        playerParams.put("watchlater-enable", "false");
        playerParams.put("like-enable", "false");
        playerParams.put("collections-enable", "false");
        playerParams.put("fullscreen-action", "trigger_event");
        playerParams.put("locale", Locale.getDefault().getLanguage());
        playerParams.put("queue-enable", "false");
        playerParams.put("pubtool", "androidsdk");
        // params here only ever holds "video", so this override never applies with this caller.
        if (params.containsKey("queue-enable")) {
          Object queueEnable = params.get("queue-enable");
          playerParams.put("queue-enable", queueEnable instanceof String ? (String) queueEnable : null);
        }
        Context context = playerWebView.getContext();
        zs3 sdkState = al9.e;
        // One-time measurement SDK setup with the application context.
        if (!sdkState.b) {
          Context applicationContext = context.getApplicationContext().getApplicationContext();
          zo.o(applicationContext, "Application Context cannot be null");
          if (!sdkState.b) {
            sdkState.b = true;
            iv8 sessionRegistry = iv8.a();
            z33 settingsObserver = new z33((byte) 24);
            Handler handler = new Handler();
            sessionRegistry.b = new av8(handler, applicationContext, settingsObserver, sessionRegistry);
            if (applicationContext instanceof Application) {
              ((Application) applicationContext).registerActivityLifecycleCallbacks(ju8.e);
            }
            WindowManager previousWindowManager = ku8.a;
            ku8.c = applicationContext.getResources().getDisplayMetrics().density;
            ku8.a = (WindowManager) applicationContext.getSystemService("window");
            su8.c.b = applicationContext.getApplicationContext();
          }
        }
        playerWebView.k = true;
        playerWebView.q = new cg3((byte) 10);
        ew1 dispatcher = r22.a;
        sx8.D(kg0.a(eq4.a), null, null, new mc2(playerWebView, playerParams, hb2.a, null), 3);
      }
      // "load" is sent on every call, whether or not setup just ran.
      playerWebView.c("load", params);
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_dailymotion);
    PlayerWebView playerWebView = (PlayerWebView) this.findViewById(R.id.player);
    this.playerView = playerWebView;
    // Controls are enabled and the event listener is attached before G(bundle) runs.
    if (playerWebView != null) {
      playerWebView.c("controls", Boolean.TRUE);
    }
    PlayerWebView playerWebView2 = this.playerView;
    if (playerWebView2 != null) {
      playerWebView2.setEventListener(new fr6(this, (byte) 10));
    }
    this.G(bundle);
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putString("video_id", this.videoId);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The WebView is destroyed after super.onDestroy; a missing view is skipped.
    WebView webView = this.playerView;
    if (webView != null) {
      webView.destroy();
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Missing extras give a null id, which loadVideoPlayer does not treat as empty.
    String string = null;
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      string = bundle.getString("video_id", null);
    }
    this.videoId = string;
    rr4.g(string, "dailymotion");
    this.loadVideoPlayer();
  }
}
