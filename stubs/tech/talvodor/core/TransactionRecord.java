// Stands in for AndroidX Fragment's renamed BackStackRecord: hands each step on to a real FragmentTransaction.
package tech.talvodor.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class TransactionRecord {
    public final FragmentTransaction transaction;

    public TransactionRecord(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public final void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    public final void replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    /** Adds (op 1) or replaces (op 2) a fragment in a container. */
    public final void doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public final void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    /** allowStateLoss picks commitAllowingStateLoss; the first flag (reordering) is the library's own. */
    public final void commitInternal(boolean reordering, boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public final void commit(boolean reordering, boolean allowStateLoss) {
        commitInternal(reordering, allowStateLoss);
    }
}
