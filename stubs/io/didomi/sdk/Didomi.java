// Stand-in for the Didomi consent SDK: shows no notice or preferences screen; it is ready once
// initialized and keeps the user's purpose choices in SharedPreferences (none enabled at first).
package io.didomi.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.ReadyEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class Didomi {
    public static final Companion Companion = new Companion();

    private static Didomi instance;

    private final List<EventListener> listeners = new ArrayList<>();
    private SharedPreferences prefs;
    private boolean ready;

    public static Didomi getInstance() {
        return Companion.getInstance();
    }

    public void initialize(Application application, DidomiInitializeParameters parameters) {
        initialize(application, parameters.apiKey, null, null, null, false);
    }

    public void initialize(Application application, String apiKey, String localConfigurationPath, String remoteConfigurationUrl, String providerId, boolean disableDidomiRemoteConfig) {
        prefs = application.getSharedPreferences("didomi_consent", Context.MODE_PRIVATE);
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.ready(new ReadyEvent());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public UserStatus getUserStatus() {
        HashSet<String> enabled = new HashSet<>();
        if (prefs != null) {
            enabled.addAll(prefs.getStringSet("enabled_purposes", new HashSet<>()));
        }
        return new UserStatus(new UserStatus.Purposes(new UserStatus.Ids(enabled)));
    }

    public void setupUI(FragmentActivity activity) {
    }

    public void showPreferences(FragmentActivity activity) {
    }

    public void forceShowNotice(FragmentActivity activity) {
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized Didomi getInstance() {
            if (instance == null) {
                instance = new Didomi();
            }
            return instance;
        }
    }
}
