// Stand-in for Play services' composite API client (renamed): the local and remote connection results, kept under
// one lock. Nothing connects in this build, so completing does nothing.
package tech.talvodor.core;

import android.os.Bundle;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CompositeApiClient {

    /** Receives a suspension that is not forwarded to the connection callbacks. */
    public interface Delegate {
        void onSuspended(int cause);
    }

    public final Lock lock = new ReentrantLock();
    public final ConnectionListener connectionCallbacks;
    public final Delegate delegate;
    public Bundle connectionHint;
    public ConnectionStatus connectionResult;
    public ConnectionStatus remoteResult;
    public boolean suspendForwarded;

    public CompositeApiClient(ConnectionListener connectionCallbacks, Delegate delegate) {
        this.connectionCallbacks = connectionCallbacks;
        this.delegate = delegate;
    }

    public void tryComplete() {
    }
}
