// Stand-in for Dailymotion's player view com.dailymotion.android.player.sdk.PlayerWebView (the
// Dailymotion SDK is not served on Maven Central): a plain WebView that plays nothing; each
// command is handed to the page as a script call (player.METHOD(ARGS)), as the web player's are.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlayerWebView extends WebView {
    public boolean k;
    public Object q;
    private EventListener eventListener;

    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void c(String method, Object... params) {
        StringBuilder args = new StringBuilder();
        for (Object param : params) {
            Object value = JSONObject.wrap(param);
            args.append(args.length() > 0 ? "," : "").append(value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value));
        }
        evaluateJavascript("player." + method + "(" + args + ")", null);
    }

    public void load(Map<String, String> params) {
    }

    public interface EventListener {
        void onEvent(String event, HashMap<String, String> map);
    }
}
