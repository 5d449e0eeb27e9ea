// Stand-in for the Didomi consent SDK: shows no notice or preferences screen; it is ready once
// initialized and keeps the user's purpose choices in SharedPreferences (none enabled at first).
package io.didomi.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.ReadyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Ready as soon as initialize runs, with ready posted to the main thread, whereas the SDK becomes
 * ready only after loading its configuration.
 */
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

    /** What the notice's agree button does: every purpose enabled, kept, and the listeners told. */
    public boolean setUserAgreeToAll() {
        return setEnabledPurposes(new HashSet<>(Arrays.asList("cookies", "select_basic_ads", "create_ads_profile",
                "select_personalized_ads", "measure_ad_performance", "market_research", "improve_products")));
    }

    public boolean setUserDisagreeToAll() {
        return setEnabledPurposes(new HashSet<>());
    }

    private boolean setEnabledPurposes(Set<String> enabled) {
        if (prefs == null) {
            return false;
        }
        prefs.edit().putStringSet("enabled_purposes", enabled).apply();
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.consentChanged(new ConsentChangedEvent());
        }
        return true;
    }

    /**
     * Empty in this stub, whereas the SDK shows its consent notice here when consent is needed.
     */
    public void setupUI(FragmentActivity activity) {
    }

    /**
     * Empty in this stub, whereas the SDK opens its preferences screen.
     */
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
