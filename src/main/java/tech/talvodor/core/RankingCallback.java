package tech.talvodor.core;

import com.obvizo.article.data.model.Article;
import com.obvizo.article.data.model.helpers.ArticlesResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of the search screen's ranking request (kind 22): its articles become the most-read
 * rows shown while no valid query is typed. Nothing happens once the screen's views are gone or on failure.
 */
public final class RankingCallback implements Callback {
    public final SearchFragment fragment;
    public final byte kind;

    public RankingCallback(SearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        if (fragment.binding == null || !response.isSuccessful() || !(body instanceof ArticlesResponse)) {
            return;
        }
        fragment.initialItems.clear();
        for (Article article : ((ArticlesResponse) body).getArticlesList()) {
            String image = article.getImage() != null ? article.getImage().getUrl() : null;
            com.obvizo.article.data.model.SearchItem item = new com.obvizo.article.data.model.SearchItem(article.getTitle(), article.getUrl(), image);
            fragment.initialItems.add(new SearchItem(1, item, null, null, null, null, true));
        }
        fragment.restoreDefaultItems();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
