// Stands in for AndroidX Fragment's renamed BackStackRecord: hands each step on to a real FragmentTransaction.
package tech.talvodor.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class cg0 {
    public final FragmentTransaction transaction;

    public cg0(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** Adds (op 1) or replaces (op 2) a fragment in a container. */
    public final void d(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** Custom animations: enter, exit, pop enter, pop exit. */
    public final void f(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    public final void c(String name) {
        transaction.addToBackStack(name);
    }

    public final int j(boolean allowStateLoss, boolean unused) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
