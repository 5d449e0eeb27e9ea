/*
 * Scope holding a fixed ScopeConfig, created before the constructor passes this object to the
 * configurator.
 */
package tech.talvodor.core;

public final class ConfigurableHolder extends ConfigurableScope {
    public final ScopeConfig config = new ScopeConfig((byte) 12);

    public ConfigurableHolder(ClickHandler2 configurator) {
        configurator.invoke(this);
    }

    @Override
    public final ScopeConfig getConfig() {
        return config;
    }
}
