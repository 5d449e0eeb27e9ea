// Stand-in for a renamed session task of the Mobile Ads SDK: hands the session state to its pending work; with no ads here it does nothing.
package tech.talvodor.core;

public class SessionTask implements Runnable {
    public final Object work;
    public final Object state;
    public final byte kind;

    public SessionTask(Object work, Object state, byte kind) {
        this.work = work;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
