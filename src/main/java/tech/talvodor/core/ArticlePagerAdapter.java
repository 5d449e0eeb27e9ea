package tech.talvodor.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.article.ui.fragments.ArticleFragment;

/**
 * Pages of ArticlesActivity: one article fragment per id of its list (the trailing 0 is the page
 * shown while more articles of the category download). Items are keyed by article id.
 */
public final class ArticlePagerAdapter extends FragmentStateAdapter {
    public final ArticlesActivity activity;

    public ArticlePagerAdapter(FragmentActivity host, ArticlesActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = new ArticleFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("article_id", ((Long) activity.articleIds.get(position)).longValue());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return activity.articleIds.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((Long) activity.articleIds.get(position)).longValue();
    }

    @Override
    public final boolean containsItem(long itemId) {
        return activity.articleIds.contains(Long.valueOf(itemId));
    }
}
