/*
 * A concrete AbstractConfig that passes its ConfigSource straight to the superclass.
 */
package tech.talvodor.core;

public final class ConfigHolder extends AbstractConfig {
    public ConfigHolder(ConfigSource config) {
        super(config);
    }
}
