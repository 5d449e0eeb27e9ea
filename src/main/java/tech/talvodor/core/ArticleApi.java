package tech.talvodor.core;

import com.google.gson.JsonElement;
import com.obvizo.article.data.model.helpers.ArticleResponse;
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

    @GET("articles/list")
    ApiCall<ArticlesResponse> fetchArticles(@QueryMap Map<String, String> params, @Query("limit") int limit,
                                            @Query("t") String timestamp, @Query("last") Long last);

    @GET("articles/{categoryId}")
    ApiCall<ArticlesResponse> fetchCategoryItems(@Path(value = "categoryId", encoded = true) String categoryId,
                                                 @Query("t") String timestamp, @Query("last") Long last);

    @GET("article/{id}")
    ApiCall<ArticleResponse> getArticle(@Path("id") long id, @Query("t") String timestamp, @Query("language") String language);

    @GET("article/{id}")
    ApiCall<ArticleResponse> fetchArticle(@Path("id") long id, @Query("t") String timestamp, @Query("language") String language);

    @GET("search/articles")
    ApiCall<TaxonomyIndex> search(@Query("q") String query, @Query("limit") int limit, @Query("page") int page,
                                     @Query("sort") String sort, @Query("language") String language);

    @HEAD("terms/{taxonomy}")
    ApiCall<Void> getTermsHead(@Path("taxonomy") String taxonomy, @Query("limit") Integer limit, @Query("language") String language);

    @GET("terms/{taxonomy}")
    ApiCall<JsonElement> getTerms(@Path("taxonomy") String taxonomy, @Query("limit") Integer limit, @Query("offset") Integer offset,
                                  @Query("language") String language);

    @GET("newsletters")
    ApiCall<NewsletterCatalog> getNewsletters(@Query("language") String language);

    @HEAD("menu/root")
    ApiCall<Void> getHeadersTask();

    @GET("menu/root")
    ApiCall<ResponseBody> getBodyTask();

    /** The calls with Kotlin's default arguments (mask: which of them were left out). */
    static ApiCall<ArticlesResponse> fetchArticles(ArticleApi api, Map<String, String> params, int limit, String timestamp,
                                                   Long last, int mask) {
        return api.fetchArticles(params, limit, timestamp, last);
    }

    static ApiCall<ArticlesResponse> fetchCategoryItems(ArticleApi api, String categoryId, String timestamp, Long last) {
        return api.fetchCategoryItems(categoryId, timestamp, last);
    }
}
