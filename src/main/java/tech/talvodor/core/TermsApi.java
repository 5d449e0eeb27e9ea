package tech.talvodor.core;

import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The taxonomy terms endpoints TermsWorker calls: the headers of a term list (for its
 * Last-Modified) and a page of a term list.
 */
public interface TermsApi {

    @HEAD("terms/{taxonomy}")
    tu0<Void> getTermsHeaders(@Path("taxonomy") String taxonomy, @Query("limit") Integer limit, @Query("language") String language);

    @GET("terms/{taxonomy}")
    tu0<TermsPage> getTerms(@Path("taxonomy") String taxonomy, @Query("limit") Integer limit, @Query("offset") Integer offset,
               @Query("language") String language);
}
