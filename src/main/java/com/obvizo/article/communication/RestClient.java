/*
 * Keeps the news API's base URL and one shared Retrofit service over it. The static block builds
 * REST when the class loads, so setupRestClient is only needed after DATA_SERVER changes. Code
 * that kept the old REST object goes on calling the old server. Each build makes a new Retrofit
 * and OkHttpClient through ServerSetting.retrofit, which adds a missing trailing slash.
 */
package com.obvizo.article.communication;

import com.obvizo.article.data.model.helpers.ArticlesResponse;
import com.obvizo.article.data.model.helpers.CountryResponse;
import com.obvizo.article.data.model.helpers.MagazineDataResponse;
import com.obvizo.article.data.model.helpers.MenuRootItemResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The news API client. DATA_SERVER starts from ServerSetting (system property "news.api.url");
 * setupRestClient() builds REST against DATA_SERVER again after a change.
 */
public final class RestClient {

    public static String DATA_SERVER = ServerSetting.server();
    public static String DATA_SERVER_TYPE = "prod";
    public static Api REST;

    static {
        // Field initializers run first in textual order, so DATA_SERVER is already set here.
        // Placed above them, this block would see null and building would throw.
        setupRestClient();
    }

    private RestClient() {
    }

    public interface Api {
        /**
         * encoded = true sends path unescaped, so "a/b" keeps its slash instead of becoming %2F.
         */
        @GET("menu/{path}")
        Call<Map<String, MenuRootItemResponse>> getRootMenu(@Path(value = "path", encoded = true) String path);

        @GET("magazine")
        Call<MagazineDataResponse> getMagazineData();

        @HEAD("articles/{path}")
        Call<Void> getArticlesHead(@Path(value = "path", encoded = true) String path, @Query("limit") Integer limit);

        @GET("articles/{path}")
        Call<ArticlesResponse> getArticles(@Path(value = "path", encoded = true) String path, @Query("limit") Integer limit,
                                           @Query("last") Long lastElement, @Query("t") String timestamp);

        @GET("countries")
        Call<List<CountryResponse>> getAllCountries();
    }

    public static void setupRestClient() {
        REST = create(Api.class);
    }

    /** A service of the given interface on DATA_SERVER. */
    public static <T> T create(Class<T> service) {
        return ServerSetting.retrofit(DATA_SERVER).create(service);
    }
}
