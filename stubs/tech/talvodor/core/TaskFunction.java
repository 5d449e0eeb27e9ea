// Stand-in for Play services' task continuation as the decompiled code names it (renamed): then
// hands the finished task to fetchRemoteConfig, whose answer is the next task.
package tech.talvodor.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public interface TaskFunction extends Continuation<Object, Task<Object>> {
    Object fetchRemoteConfig(Task task);

    @Override
    @SuppressWarnings("unchecked")
    default Task<Object> then(Task<Object> task) {
        return (Task<Object>) fetchRemoteConfig(task);
    }
}
