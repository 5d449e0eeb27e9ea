package tech.talvodor.core;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

// Queues the SubscriptionWorker that reloads the store purchases and the premium state.
public final class SubscriptionRefresher {
    // Named rather than linked: the worker pulls in the billing client.
    private static final String WORKER = "com.obvizo.hp.data.work.SubscriptionWorker";

    private SubscriptionRefresher() {
    }

    // With replace, a queued or running refresh is replaced; otherwise a pending one is kept.
    public static void refresh(Context context, boolean replace) {
        if (context == null) {
            return;
        }
        Class<? extends ListenableWorker> worker;
        try {
            worker = Class.forName(WORKER).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            return;
        }
        WorkManager.getInstance(context).enqueueUniqueWork(
                "subscription_refresh",
                replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(worker));
    }
}
