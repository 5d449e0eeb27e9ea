/*
 * Declares a realtime session's contract: identity, connection status, key, config and numeric
 * state, plus topic lookup and adding and removing listeners.
 */
package tech.talvodor.core;

import java.util.UUID;

public interface RealtimeSession {
    UUID getId();
    boolean isConnected();
    ItemKey getSession();
    SessionConfig getConfig();
    int getState();

    public void addListener(SessionListener listener);

    public boolean hasTopic(String str);

    public void removeListener(SessionListener listener);
}
