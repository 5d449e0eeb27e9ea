// Stand-in for androidx.work.WorkRequest.Builder (renamed): spec is the work spec, build makes the
// real one-time request.
package tech.talvodor.core;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

import java.util.Map;

public class WorkRequestBuilder {
    public final Object spec = new WorkRequestSpec();
    private final OneTimeWorkRequest.Builder builder;

    public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this.builder = new OneTimeWorkRequest.Builder(workerClass);
    }

    public Object build() {
        WorkRequestSpec workSpec = (WorkRequestSpec) spec;
        if (workSpec.input != null) {
            builder.setInputData(workSpec.input.data);
        } else if (workSpec.inputData != null) {
            try {
                Object values = workSpec.inputData.getClass().getField("values").get(workSpec.inputData);
                builder.setInputData(new Data((Map<String, ?>) values));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return builder.build();
    }
}
