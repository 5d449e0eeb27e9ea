package tech.talvodor.core;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.hp.data.work.SubscriptionWorker;

// Queues the SubscriptionWorker that reloads the store purchases and the premium state.
public final class SubscriptionRefresher {
    private SubscriptionRefresher() {
    }

    // With replace, a queued or running refresh is replaced; otherwise a pending one is kept.
    public static void refresh(Context context, boolean replace) {
        if (context == null) {
            return;
        }
        WorkManager.getInstance(context).enqueueUniqueWork(
                "subscription_refresh",
                replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(SubscriptionWorker.class));
    }
}
