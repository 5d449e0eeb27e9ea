/*
 * Fans session events out to a set of listeners. Each callback wraps its event in a call object
 * and passes it to forEachListener from ObjectHolderBase, which applies it to the listeners held
 * there.
 */
package tech.talvodor.core;

import java.util.Set;

public final class JsSessionHostImpl extends ObjectHolderBase implements JsSessionHost {
    @Override
    public final void onDataJson(String str) {
        forEachListener(new IndexedListenerCall((byte) 25));
    }

    @Override // tech.talvodor.core.JsSessionHost
    public final void onSessionStart() {
        // Start and end events carry no data, so shared static call objects are reused.
        forEachListener(StaticListenerCalls.SESSION_START);
    }

    @Override // tech.talvodor.core.JsSessionHost
    public final void onSessionEnd() {
        forEachListener(Dispatcher.SESSION_END);
    }

    @Override // tech.talvodor.core.JsSessionHost
    public final void onUserIdChanged(String str) {
        // Events with arguments build a fresh call object for each event, carrying the given
        // strings.
        forEachListener(new StringListenerCall(str, (byte) 5));
    }

    @Override // tech.talvodor.core.JsSessionHost
    public final void onPlayerStateChanged(String str, String str2) {
        forEachListener(new PlayerStateListenerCall(str, str2));
    }

    @Override // tech.talvodor.core.JsSessionHost
    public final void onStatusChanged(String str) {
        forEachListener(new StatusListenerCall(str, (byte) 5));
    }

    /**
     * The listener set is handed to ObjectHolderBase, which owns it.
     */
    public JsSessionHostImpl(Set set) {
        super(set);
    }
}
