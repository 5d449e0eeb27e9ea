// Stand-in for FirebaseRemoteConfig (renamed) and its fetch client. There is no remote config
// server: a fetch reads the values from remote-config.json beside this file (the stand-in's store)
// through the app's fetch continuation (SubscriptionHandler), and makes them the active values
// that getString reads. The fetch runs where it is asked for (the store is a small local file), so
// its task is done when the caller's listener next runs. No real-time update ever arrives.
package tech.talvodor.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig {
    public final Executor executor = Runnable::run;
    public final ConfigUpdates configUpdates = new ConfigUpdates();
    public volatile FetchSettings settings = new FetchSettings();
    private volatile JSONObject active = new JSONObject();

    @SuppressWarnings("unchecked")
    public Task<Object> fetchConfig() {
        Task<String> idTask = Tasks.forResult("stand-in-installation");
        Task<InstallationToken> tokenTask = Tasks.forResult(new InstallationToken("stand-in-token"));
        Task both = Tasks.whenAllComplete(idTask, tokenTask);
        return both.continueWithTask(executor, new SubscriptionHandler(this, idTask, tokenTask, new Date(), new HashMap()));
    }

    /** The server's answer: status 0 and the store's values; a store that can't be read throws. */
    public FetchResponse fetch(String installationId, String authToken, Date date, Map headers) throws ChainedException {
        File store = new File("stubs/tech/talvodor/core/remote-config.json");
        if (!store.isFile()) {
            store = new File("../stubs/tech/talvodor/core/remote-config.json");
        }
        try {
            return new FetchResponse(0, new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new ChainedException("The remote config store could not be read.", e);
        }
    }

    public Void activate(JSONObject values) {
        active = values;
        return null;
    }

    /** The active value of the key as text (a JSON object or array as its JSON); "" when there is none. */
    public String getString(String key) {
        Object value = active.opt(key);
        return value != null ? value.toString() : "";
    }

    public static final class FetchResponse {
        public final int status;
        public final JSONObject configs;

        public FetchResponse(int status, JSONObject configs) {
            this.status = status;
            this.configs = configs;
        }
    }

    /** The real-time update listeners; with no server no update ever arrives. */
    public static final class ConfigUpdates {
        public final LinkedHashSet<Object> listeners = new LinkedHashSet<>();

        public synchronized void notifyChanged() {
        }
    }
}
