// Stand-in for the Firebase analytics connector's event name rules (renamed): names never forwarded.
package tech.talvodor.core;

public final class EventRegistry {
    public static final NameSet excluded = new NameSet("_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx", "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire");

    private EventRegistry() {
    }
}
