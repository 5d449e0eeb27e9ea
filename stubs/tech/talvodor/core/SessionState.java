// Stand-in for a renamed ad session state of the Mobile Ads SDK: the session and the kind of state.
package tech.talvodor.core;

public class SessionState {
    public final Object session;
    public final byte kind;

    public SessionState(Object session, byte kind) {
        this.session = session;
        this.kind = kind;
    }
}
