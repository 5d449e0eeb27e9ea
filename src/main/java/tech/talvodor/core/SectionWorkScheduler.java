package tech.talvodor.core;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.obvizo.article.data.work.NewSectionWorker;

/**
 * Queues a load of one home category's items (NewSectionWorker). offset and page pick a later page
 * (null for the first); type names the list for the built-in categories that have no stored info.
 */
public final class SectionWorkScheduler {

    private SectionWorkScheduler() {
    }

    // defaults is the mask of the arguments the caller left to their defaults: a forceDownload
    // left to its default (bit 2) is not sent, so the worker's own default applies.
    public static void schedule(long categoryId, Integer offset, boolean forceDownload, Integer page, String type, int defaults) {
        Data.Builder input = new Data.Builder()
                .putLong("new_category_id", categoryId)
                .putString("type", type);
        if ((defaults & 4) == 0) {
            input.putBoolean("force_download", forceDownload);
        }
        if (offset != null) {
            input.putInt("offset", offset);
        }
        if (page != null) {
            input.putInt("page", page);
        }
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(NewSectionWorker.class).setInputData(input.build()).build());
    }
}
