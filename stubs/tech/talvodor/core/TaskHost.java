// Stands in for a renamed library host that runs its receiver work on an executor.
package tech.talvodor.core;

import java.util.concurrent.Executor;

public class TaskHost {
    public Executor executor;
}
