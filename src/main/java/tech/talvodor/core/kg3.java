package tech.talvodor.core;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Schedules the download of one home page category by NewSectionWorker. Null values are left out
 * of the input, so the worker uses its own defaults for them.
 */
public final class kg3 {
    // Named rather than linked, as in SectionWorkScheduler: the worker pulls in the home database code.
    private static final String SECTION_WORKER = "com.obvizo.article.data.work.NewSectionWorker";

    private kg3() {
    }

    public static void E(long newCategoryId, Integer offset, boolean isFromArticleDetails, Integer page, String type, int defaults) {
        Class<? extends ListenableWorker> worker;
        try {
            worker = Class.forName(SECTION_WORKER).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            return;
        }
        Data.Builder input = new Data.Builder().putLong("new_category_id", newCategoryId)
                .putBoolean("is_from_article_details", isFromArticleDetails);
        if (offset != null) {
            input.putInt("offset", offset);
        }
        if (page != null) {
            input.putInt("page", page);
        }
        if (type != null) {
            input.putString("type", type);
        }
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(worker).setInputData(input.build()).build());
    }
}
