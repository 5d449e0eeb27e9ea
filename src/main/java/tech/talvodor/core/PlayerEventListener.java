package tech.talvodor.core;

import com.dailymotion.android.player.sdk.PlayerWebView;

import java.util.HashMap;

/** Event listener of the Dailymotion player screen; the player's events need no answer there. */
public final class PlayerEventListener implements PlayerWebView.EventListener {
    public final byte kind;
    public final Object target;

    public PlayerEventListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onEvent(String event, HashMap<String, String> map) {
    }
}
