// Stand-in for androidx.work.OneTimeWorkRequest.Builder (renamed), handing on to the real builder.
package tech.talvodor.core;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

public final class zs5 extends w54 {
    public zs5(Class<? extends ListenableWorker> workerClass) {
        super(new OneTimeWorkRequest.Builder(workerClass));
    }
}
