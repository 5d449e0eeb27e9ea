package tech.talvodor.core;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.article.data.work.NewSectionWorker;

/**
 * Schedules the download of one home page category by NewSectionWorker. Null values are left out
 * of the input, so the worker uses its own defaults for them.
 */
public final class kg3 {

    private kg3() {
    }

    public static void E(long newCategoryId, Integer offset, boolean isFromArticleDetails, Integer page, String type, int defaults) {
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
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(NewSectionWorker.class).setInputData(input.build()).build());
    }
}
