// Stand-in for Play services' ListenerHolder (renamed): a listener with the looper it is called on and its tag.
package tech.talvodor.core;

import android.os.Looper;

public final class ConfigStore {
    public final Looper looper;
    public final Object listener;
    public final String tag;

    public ConfigStore(Looper looper, Object listener, String tag) {
        this.looper = looper;
        this.listener = listener;
        this.tag = tag;
    }
}
