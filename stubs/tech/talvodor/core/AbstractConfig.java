// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as the decompiled code names it: holds the
// message being built (instance), copied before each change.
package tech.talvodor.core;

public abstract class AbstractConfig {
    public final ConfigSource defaultInstance;
    public Object instance;

    public AbstractConfig(ConfigSource defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }

    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
