// Stand-in for the Play services Tasks continuation runner (renamed): the continuation and the task it completes.
package tech.talvodor.core;

public class ContinuationRunner {
    public final Continuation continuation;
    public final ResultTask resultTask = new ResultTask();

    public ContinuationRunner(Continuation continuation) {
        this.continuation = continuation;
    }

    public interface Continuation {
        Object then(PendingTask task) throws Exception;
    }

    public static class ResultTask {
        public boolean canceled;
        public Exception failure;
        public Object result;

        public void cancel() {
            canceled = true;
        }

        public void fail(Exception e) {
            failure = e;
        }

        public void complete(Object value) {
            result = value;
        }
    }
}
