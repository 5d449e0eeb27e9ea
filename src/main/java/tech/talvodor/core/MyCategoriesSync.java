package tech.talvodor.core;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.article.data.work.MyCategoriesSelectedSendWorker;

/**
 * Sends the user's selected categories again (MyCategoriesSelectedSendWorker), for a send that was
 * never confirmed.
 */
public final class MyCategoriesSync {

    private MyCategoriesSync() {
    }

    public static void send() {
        WorkManager.getInstance().enqueue(OneTimeWorkRequest.from(MyCategoriesSelectedSendWorker.class));
    }
}
