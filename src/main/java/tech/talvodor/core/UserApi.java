/*
 * Retrofit interface for per-user endpoints covering history, favourites, taxonomy choices,
 * newsletters, sharing, notification association and refresh, anonymization, and information
 * queries. Each annotation supplies the HTTP verb and relative path. @Path segments are filled
 * from userId or articleId and @Query adds URL parameters. @Body sends a prebuilt RequestBody, and
 * @FormUrlEncoded methods send their @Field values as form data.
 */
package tech.talvodor.core;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * The body is sent as given, and language goes into the query string.
     */
    @PUT("api/user/{userId}/ja/content/history/")
    ApiCall<Object> addHistory(@Path("userId") String userId, @Body RequestBody history, @Query("language") String language);

    /**
     * Same POST as fetchQuota, but the response comes back as a raw JsonElement.
     */
    @POST("api/user/information/")
    ApiCall<JsonElement> checkPremiumStatus();

    @POST("api/user/{userId}/ja/notification/associate/")
    @FormUrlEncoded
    ApiCall<Object> associatePlayer(@Path("userId") String userId, @Field("playerId") String playerId);

    /**
     * Same path as associatePlayer but with no form body.
     */
    @POST("api/user/{userId}/ja/notification/associate/")
    ApiCall<Object> linkUser(@Path("userId") String userId);

    /**
     * force is sent as a query parameter, so true yields ?force=true.
     */
    @DELETE("api/user/{userId}/anonymization/")
    ApiCall<Object> anonymize(@Path("userId") String userId, @Query("force") boolean force);

    /**
     * Both the user id and the numeric article id are substituted into the path.
     */
    @DELETE("api/user/{userId}/ja/favorites/{articleId}/")
    ApiCall<Boolean> removeFavorite(@Path("userId") String userId, @Path("articleId") long articleId, @Query("language") String language);

    @POST("api/user/{userId}/ja/share/article/")
    @FormUrlEncoded
    ApiCall<SharedArticleResult> getShareArticle(@Path("userId") String userId, @Field("articleId") long articleId);

    @PUT("api/user/{userId}/ja/taxonomy/choices/")
    ApiCall<Object> sendSelectedCategories(@Path("userId") String userId, @Body RequestBody choices, @Query("language") String language);

    @POST("api/user/{userId}/notification/refresh/")
    ApiCall<Object> sendFickled(@Path("userId") String userId);

    @GET("api/user/{userId}/ja/taxonomy/choices/")
    ApiCall<java.util.List<TaxonomyChoice>> getTaxonomyChoices(@Path("userId") String userId, @Query("language") String language);

    @GET("api/user/{userId}/ja/newsletters/")
    ApiCall<JsonElement> getNewsletters(@Path("userId") String userId);

    @GET("api/user/{userId}/ja/favorites/")
    ApiCall<java.util.List<FavouriteItem>> getFavorites(@Path("userId") String userId, @Query("language") String language);

    /**
     * Posts articleId as a form field to the same path that getFavorites reads.
     */
    @POST("api/user/{userId}/ja/favorites/")
    @FormUrlEncoded
    ApiCall<Boolean> checkFavorite(@Path("userId") String userId, @Field("articleId") long articleId, @Query("language") String language);

    @GET("api/user/{userId}/ja/content/history/")
    ApiCall<java.util.List<ReadProgressRecord>> getHistory(@Path("userId") String userId, @Query("language") String language);

    @PUT("api/user/{userId}/ja/newsletters/")
    ApiCall<Object> updateNewsletters(@Path("userId") String userId, @Body RequestBody newsletters);

    @GET("api/user/{userId}/ja/share/")
    ApiCall<JsonElement> getShare(@Path("userId") String userId);

    /**
     * Same POST as checkPremiumStatus, with the response converted to QuotaHolder and wrapped in
     * Task2.
     */
    @POST("api/user/information/")
    Task2<QuotaHolder> fetchQuota();
}
