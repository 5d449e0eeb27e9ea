// Stand-in for outlined library helpers (renamed): a fragment transaction of a manager.
package tech.talvodor.core;

import androidx.fragment.app.FragmentManager;

public final class SharedHelpers {

    private SharedHelpers() {
    }

    public static TransactionRecord beginTransaction(FragmentManager manager, FragmentManager sameManager) {
        return new TransactionRecord(manager);
    }
}
