package tech.talvodor.core;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of a search request: kind 0 the site search (SearchResults), kind 1 the article
 * search (TaxonomyIndex). Nothing happens once the screen's views are gone; a failed request ends
 * the loading without results.
 */
public final class SearchCallback implements Callback {
    public final SearchFragment fragment;
    public final boolean replace;
    public final String query;
    public final byte kind;

    public SearchCallback(SearchFragment fragment, boolean replace, String query, byte kind) {
        this.fragment = fragment;
        this.replace = replace;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (fragment.binding == null || isStale()) {
            return;
        }
        Object body = response.body();
        if (!response.isSuccessful() || body == null) {
            fragment.removeLoadingItem();
            return;
        }
        if (kind == 0) {
            fragment.handleSearchResult(replace, query, (SearchResults) body, null);
        } else {
            fragment.handleSearchResult(replace, query, null, (TaxonomyIndex) body);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (fragment.binding != null && !isStale()) {
            fragment.removeLoadingItem();
        }
    }

    /**
     * An answer for a query no longer in the search field is dropped. Only when no valid query is
     * left (so no newer search is pending) is the loading ended here.
     */
    private boolean isStale() {
        if (query.equals(fragment.binding.searchEditText.getText().toString())) {
            return false;
        }
        if (!fragment.isQueryValid()) {
            fragment.loading = false;
            fragment.binding.loadingView.setVisibility(View.GONE);
        }
        return true;
    }
}
