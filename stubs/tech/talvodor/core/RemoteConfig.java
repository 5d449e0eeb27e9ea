// Stand-in for FirebaseRemoteConfig (renamed). There is no remote config server, so a fetch fails
// and the app keeps its defaults; the settings are only stored.
package tech.talvodor.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigUpdates configUpdates = new ConfigUpdates();
    public volatile FetchSettings settings = new FetchSettings();

    public Task<Object> fetchConfig() {
        return Tasks.forException(new IllegalStateException("No remote config server"));
    }

    /** The real-time update listeners; with no server no update ever arrives. */
    public static final class ConfigUpdates {
        public final LinkedHashSet<Object> listeners = new LinkedHashSet<>();

        public synchronized void notifyChanged() {
        }
    }
}
