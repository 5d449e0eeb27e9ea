package tech.talvodor.core;

public final class ConfigHolder extends AbstractConfig {
    public Object trackedEvents;
    public Object sink;

    public ConfigHolder(ConfigSource config) {
        super(config);
    }
}
