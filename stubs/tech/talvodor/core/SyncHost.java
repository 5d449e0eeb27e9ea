// Stands in for a renamed library host that re-checks its sync state on a broadcast.
package tech.talvodor.core;

public interface SyncHost {
    void checkSync();
}
