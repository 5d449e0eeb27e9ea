/*
 * Gathers per-category article answers of MyCategoriesWorker into lists and a map handed in by the
 * caller; callbacks built with the same lists count their answers together. When answeredIds
 * reaches totalCategories, that callback builds the group's items from myCategories and the map
 * and saves them under one section id.
 */
package tech.talvodor.core;

import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.article.data.work.MyCategoriesWorker;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer for one chosen category of MyCategoriesWorker: its articles are stored and kept as
 * one GRID item of the category. Once every category has answered (a failure counts as an answer
 * without item), the group's home items are built and saved.
 */
public final class HomeCallback implements Callback {
    public final ArrayList answeredIds;
    public final ArrayList accessedIds;
    public final MyCategoriesWorker worker;
    public final HashMap localCategories;
    public final MyCategory category;
    public final int totalCategories;
    public final ArrayList myCategories;
    public final int group;
    public final ArrayList favouriteIds;

    public HomeCallback(ArrayList answeredIds, ArrayList accessedIds, MyCategoriesWorker worker, HashMap localCategories, MyCategory category, int totalCategories, ArrayList myCategories, int group, ArrayList favouriteIds) {
        this.answeredIds = answeredIds;
        this.accessedIds = accessedIds;
        this.worker = worker;
        this.localCategories = localCategories;
        this.category = category;
        this.totalCategories = totalCategories;
        this.myCategories = myCategories;
        this.group = group;
        this.favouriteIds = favouriteIds;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        // An unsuccessful response or a body of another type adds no item but still counts as an
        // answer below, so the batch can finish.
        if (response.isSuccessful() && body instanceof ArticleResponse) {
            ArrayList<Article> articles = ((ArticleResponse) body).getItems();
            // Ids returned by syncArticles join accessedIds, which is passed on to
            // saveItemsAndNotify.
            accessedIds.addAll(HomeDatabase.syncArticles(worker.getApplicationContext(), articles, 0L, 0L, 0));
            ArrayList<ArticleCard> cards = new ArrayList<>();
            for (Article article : articles) {
                cards.add(Article.toArticleCard(article, 0L, false, null));
            }
            HpItemOptions options = new HpItemOptions(null, null, category, null, null, null, false, null, null, null, 0, null, null, 16375);
            // Keyed by category id, so a repeated answer for one category replaces its item.
            localCategories.put(category.getId(), new HpItem(HpItemType.GRID, null, cards, options));
        }
        answered();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        answered();
    }

    private void answered() {
        // Each answer adds an id, repeats included, so this counts answers: with 3 categories the
        // third answer triggers the save.
        answeredIds.add(category.getId());
        if (answeredIds.size() < totalCategories) {
            return;
        }
        // Group 1 saves under 3111705, group 2 under 3111704, any other group under 3111714.
        long sectionId = group == 1 ? 3111705L : group == 2 ? 3111704L : 3111714L;
        worker.saveItemsAndNotify(MyCategoriesWorker.buildItems(myCategories, localCategories, group), sectionId, accessedIds, favouriteIds, false);
    }
}
