package tech.talvodor.core;

import com.obvizo.jandroid.Jeune;

/**
 * Listens for remote configuration updates. kind 1 (the application's listener) fetches the
 * configuration again when an update is announced.
 */
public final class ConfigListener {
    public final Object owner;
    public final byte kind;

    public ConfigListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onUpdate() {
        if (this.kind == 1) {
            ((Jeune) this.owner).fetchRemoteConfig();
        }
    }
}
