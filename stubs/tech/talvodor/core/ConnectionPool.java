// Stand-in for OkHttp's ConnectionPool (renamed): hands on to OkHttp's own pool, with its default limits
// (5 idle connections, kept 5 minutes).
package tech.talvodor.core;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

public final class ConnectionPool {
    public final RealConnectionPool delegate;

    public ConnectionPool(TaskRunner taskRunner) {
        this.delegate = new RealConnectionPool(taskRunner, 5, 5L, TimeUnit.MINUTES);
    }
}
