/*
 * Reads a JSON config for ConfigKeys.current() at construction. load wraps EmptySignal when the
 * remote config flag reads true and otherwise wraps a LoaderTask over this loader, while getOrder
 * reports 46.
 */
package tech.talvodor.core;

import android.content.Context;

import org.json.JSONObject;

public final class RemoteConfigLoader implements AsyncLoader {
    public final JSONObject config;

    public RemoteConfigLoader(Context context) {
        this.config = SearchBinding.readJson(context, ConfigKeys.current());
    }

    @Override
    public final ResultFuture load() {
        if (((Boolean) FlagRegistry.instance.reader.read(Flags.remoteConfigFlag)).booleanValue()) {
            return ConfigFlag.wrap(EmptySignal.INSTANCE);
        }
        return ConfigFlag.wrap(new LoaderTask(this, (byte) 2));
    }

    @Override
    public final int getOrder() {
        return 46;
    }
}
