// Stand-in for Firebase Remote Config's settings task (renamed): kind 4 stores the settings.
package tech.talvodor.core;

import java.util.concurrent.Callable;

public final class ConfigFetchTask implements Callable<Object> {
    public final RemoteConfig config;
    public final FetchSettings settings;
    public final byte kind;

    public ConfigFetchTask(RemoteConfig config, FetchSettings settings, byte kind) {
        this.config = config;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Object call() {
        config.settings = settings;
        return null;
    }
}
