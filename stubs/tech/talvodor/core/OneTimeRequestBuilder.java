// Stand-in for androidx.work.OneTimeWorkRequest.Builder (renamed).
package tech.talvodor.core;

import androidx.work.ListenableWorker;

public final class OneTimeRequestBuilder extends WorkRequestBuilder {
    public OneTimeRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        super(workerClass);
    }
}
