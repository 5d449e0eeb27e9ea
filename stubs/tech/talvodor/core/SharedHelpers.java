// Stand-in for outlined library helpers (renamed): a fragment transaction of a manager, and a
// one-time work request (the real OneTimeWorkRequest) for a worker class.
package tech.talvodor.core;

import androidx.fragment.app.FragmentManager;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

public final class SharedHelpers {

    private SharedHelpers() {
    }

    public static TransactionRecord beginTransaction(FragmentManager manager, FragmentManager sameManager) {
        return new TransactionRecord(manager);
    }

    public static Object oneTimeWork(Class<? extends ListenableWorker> workerClass) {
        return OneTimeWorkRequest.from(workerClass);
    }
}
