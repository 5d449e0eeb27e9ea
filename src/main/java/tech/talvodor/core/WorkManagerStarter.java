package tech.talvodor.core;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Makes sure WorkManager is set up for the given context, so that code without a context (SectionWorkScheduler)
 * can enqueue work.
 */
public final class WorkManagerStarter {

    private WorkManagerStarter() {
    }

    public static void ensureStarted(Context context) {
        WorkManager.getInstance(context);
    }
}
