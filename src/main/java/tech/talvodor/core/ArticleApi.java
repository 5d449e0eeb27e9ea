/*
 * Retrofit declarations of the article, search, newsletter, menu, UI block, featured and category
 * requests, each returning an ApiCall of the decoded body. Several GET endpoints have a HEAD twin
 * that fetches only the headers, so a caller can check a resource without downloading it. The
 * static helpers at the end take Kotlin callers' default-argument forms, drop the mask and forward
 * to the declared methods.
 */
package tech.talvodor.core;

import com.google.gson.JsonElement;
import com.obvizo.article.data.model.helpers.ArticlesResponse;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The news API's article endpoints as the Java workers and screens call them.
 */
public interface ArticleApi {

    /**
     * The params map is merged into the query beside limit, t and last; Retrofit leaves out a
     * query parameter whose value is null, so a null timestamp or last sends no such key.
     */
    @GET("articles/list")
    ApiCall<ArticleResponse> fetchArticles(@QueryMap Map<String, String> params, @Query("limit") int limit,
                                            @Query("t") String timestamp, @Query("last") Long last);

    /**
     * encoded = true puts categoryId into the path as given, so a slash inside it stays a path
     * separator instead of becoming %2F.
     */
    @GET("articles/{categoryId}")
    ApiCall<ArticlesResponse> fetchCategoryItems(@Path(value = "categoryId", encoded = true) String categoryId,
                                                 @Query("t") String timestamp, @Query("last") Long last);

    @GET("article/{id}")
    ApiCall<ArticleResponse> getArticle(@Path("id") long id, @Query("t") String timestamp, @Query("language") String language);

    /**
     * The same request as getArticle: both map to article/{id} with the same parameters.
     */
    @GET("article/{id}")
    ApiCall<ArticleResponse> fetchArticle(@Path("id") long id, @Query("t") String timestamp, @Query("language") String language);

    @GET("search/articles")
    ApiCall<TaxonomyIndex> search(@Query("q") String query, @Query("limit") int limit, @Query("page") int page,
                                     @Query("sort") String sort, @Query("language") String language);

    @GET("newsletters")
    ApiCall<NewsletterCatalog> getNewsletters(@Query("language") String language);

    /**
     * With HEAD the response has no body, hence Void; the GET twin below returns the raw,
     * undecoded body.
     */
    @HEAD("menu/all")
    ApiCall<Void> getHeadersTask();

    @GET("menu/all")
    ApiCall<ResponseBody> getBodyTask();

    @HEAD("articles/list")
    ApiCall<Void> headByParams(@QueryMap Map<String, String> params, @Query("limit") int limit, @Query("language") String language);

    @HEAD("ui-blocks/{id}")
    ApiCall<Void> headUiBlock(@Path("id") String id, @Query("t") String timestamp, @Query("language") String language);

    @GET("ui-blocks/{id}")
    ApiCall<CategoryResponse> fetchUiBlock(@Path("id") String id, @Query("t") String timestamp, @Query("language") String language);

    @HEAD("featured/{id}")
    ApiCall<Void> headFeatured(@Path("id") String id, @Query("language") String language);

    @GET("featured/{id}")
    ApiCall<ArticleResponse> fetchFeatured(@Path("id") String id, @Query("t") String timestamp, @Query("language") String language);

    @HEAD("category/{id}")
    ApiCall<Void> headCategory(@Path("id") long id, @Query("limit") int limit, @Query("language") String language);

    /**
     * Overloads the String form by the id's type: a long id goes to category/{id} and pages by
     * page number instead of last.
     */
    @GET("category/{id}")
    ApiCall<CategoryResponse> fetchCategoryItems(@Path("id") long id, @Query("t") String timestamp, @Query("page") Integer page);

    /** The calls with Kotlin's default arguments (mask: which of them were left out). */
    static ApiCall<ArticleResponse> fetchArticles(ArticleApi api, Map<String, String> params, int limit, String timestamp,
                                                   Integer last, int mask) {
        // mask is never read; a null last stays null, otherwise the Integer is widened to Long.
        return api.fetchArticles(params, limit, timestamp, last != null ? Long.valueOf(last) : null);
    }

    static ApiCall<ArticlesResponse> fetchCategoryItems(ArticleApi api, String categoryId, String timestamp, Long last) {
        return api.fetchCategoryItems(categoryId, timestamp, last);
    }

    /**
     * The argument types alone pick the endpoint: a long categoryId calls category/{id}, a String
     * calls articles/{categoryId}.
     */
    static ApiCall<CategoryResponse> fetchCategoryItems(ArticleApi api, long categoryId, String timestamp, Integer page) {
        return api.fetchCategoryItems(categoryId, timestamp, page);
    }
}
