// Stand-in for the Play services Tasks RuntimeExecutionException (renamed).
package tech.talvodor.core;

public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
