// Stand-in for androidx.fragment.app.BackStackRecord (renamed; package-private in the library):
// each call hands on to a real transaction of the fragment manager. doAddOp with op 1 is an add, op 2 a replace.
package tech.talvodor.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class TransactionRecord {
    public final FragmentTransaction transaction;

    public TransactionRecord(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public TransactionRecord setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public TransactionRecord replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public TransactionRecord addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits allowing state loss (the first flag); the second flag is the library's own. */
    public int commitInternal(boolean allowStateLoss, boolean reordering) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    public int commit(boolean allowStateLoss, boolean reordering) {
        return commitInternal(allowStateLoss, reordering);
    }
}
