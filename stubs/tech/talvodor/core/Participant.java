// Stand-in for a renamed library's participant (a gate, a lock and an attach step) that joins a coordinator.
package tech.talvodor.core;

import android.os.ConditionVariable;

import java.util.concurrent.Semaphore;

public class Participant {
    public final Semaphore gate = new Semaphore(0);
    public final Object lock = new Object();

    public void attach(ConditionVariable ready, Object options) throws Exception {
    }
}
