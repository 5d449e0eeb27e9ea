package tech.talvodor.core;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site search (custom search engine style), paged by the 1-based index of the first result.
 */
public interface LegacySearchClient {
    @GET("search")
    ApiCall<SearchResults> search(@Query("cx") String siteId, @Query("hl") String locale, @Query("q") String query,
                                  @Query("start") int start);
}
