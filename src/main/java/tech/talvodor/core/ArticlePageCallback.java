package tech.talvodor.core;

import androidx.viewpager2.widget.ViewPager2;

import com.obvizo.article.ui.activities.ArticlesActivity;

/**
 * Follows the pager of ArticlesActivity: the selected page's id becomes the current article; on
 * the trailing placeholder page the activity waits for its category download.
 */
public final class ArticlePageCallback extends ViewPager2.OnPageChangeCallback {
    public final ArticlesActivity activity;

    public ArticlePageCallback(ArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position < 0 || position >= activity.articleIds.size()) {
            return;
        }
        long id = ((Long) activity.articleIds.get(position)).longValue();
        if (id == 0L) {
            activity.isFragmentPending = true;
        } else {
            activity.articleId = id;
        }
    }
}
