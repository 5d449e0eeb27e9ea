// Stands in for a renamed library host whose receiver work runs on an executor.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public class BackgroundExecutorHolder {
    public Executor executor;
}
