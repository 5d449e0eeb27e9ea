// Stand-in for androidx.work.WorkRequest.Builder (renamed): spec is the work spec, build makes the
// request on the real one-time builder.
package tech.talvodor.core;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

public class WorkRequestBuilder {
    public final Object spec = new WorkRequestSpec();
    private final OneTimeWorkRequest.Builder builder;

    public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this.builder = new OneTimeWorkRequest.Builder(workerClass);
    }

    public Object build() {
        WorkInputData input = ((WorkRequestSpec) spec).input;
        if (input != null) {
            builder.setInputData(input.data);
        }
        return builder.build();
    }
}
