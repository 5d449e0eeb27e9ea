// Stand-in for Guava's AbstractFuture (renamed): l sets the value, m sets the failure.
package tech.talvodor.core;

public class wa implements zh4 {
    public Object value;
    public Throwable failure;
    public boolean done;

    public synchronized boolean l(Object result) {
        if (done) {
            return false;
        }
        value = result;
        done = true;
        return true;
    }

    public synchronized boolean m(Throwable error) {
        if (done) {
            return false;
        }
        failure = error;
        done = true;
        return true;
    }
}
