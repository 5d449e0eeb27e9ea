// Stand-in for a renamed AndroidX helper class; only its work part is here: m is
// OneTimeWorkRequest.from (a one-time request for a worker class).
package tech.talvodor.core;

import androidx.work.ListenableWorker;

public final class d81 {
    public static at5 m(Class<? extends ListenableWorker> workerClass) {
        return new zs5(workerClass).a();
    }

    /** FragmentManager.beginTransaction, as the renamed back-stack record. */
    public static cg0 k(androidx.fragment.app.FragmentManager fragmentManager, androidx.fragment.app.FragmentManager unused) {
        return new cg0(fragmentManager);
    }
}
