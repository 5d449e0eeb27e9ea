package tech.talvodor.core;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Queues a load of one home category's items (NewSectionWorker). offset and page pick a later page
 * (null for the first); type names the list for the built-in categories that have no stored info.
 */
public final class SectionWorkScheduler {
    // Named rather than linked, as in DebugFlags: the worker pulls in the home database code.
    private static final String SECTION_WORKER = "com.obvizo.article.data.work.NewSectionWorker";

    private SectionWorkScheduler() {
    }

    // defaults is the mask of the arguments the caller left to their defaults; the values passed
    // are used as they are.
    public static void schedule(long categoryId, Integer offset, boolean forceDownload, Integer page, String type, int defaults) {
        Class<? extends ListenableWorker> worker;
        try {
            worker = Class.forName(SECTION_WORKER).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            return;
        }
        Data.Builder input = new Data.Builder()
                .putLong("new_category_id", categoryId)
                .putBoolean("force_download", forceDownload)
                .putString("type", type);
        if (offset != null) {
            input.putInt("offset", offset);
        }
        if (page != null) {
            input.putInt("page", page);
        }
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(worker).setInputData(input.build()).build());
    }
}
