package com.obvizo.article.communication;

import com.obvizo.article.data.model.helpers.SearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Client of the site search (custom search engine style: cx, key, q, start). It uses the news
 * API server of ServerSetting.
 */
public final class SearchRestClient {

    private static Api REST;

    private SearchRestClient() {
    }

    public interface Api {
        @GET("search")
        Call<SearchResponse> search(@Query("cx") String cx, @Query("key") String key, @Query("q") String query,
                                    @Query("start") Integer start);
    }

    public static Api getREST() {
        if (REST == null) {
            REST = ServerSetting.retrofit(ServerSetting.server()).create(Api.class);
        }
        return REST;
    }
}
