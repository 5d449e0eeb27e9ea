// Stands in for a renamed library host polled on a broadcast.
package tech.talvodor.core;

public interface PollingHost {
    void poll();
}
